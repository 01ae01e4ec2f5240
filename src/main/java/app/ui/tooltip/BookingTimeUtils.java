package app.ui.tooltip;

import com.melnoto.evapp.features.booking.entity.GetAllAdvancedBookingResponse;

import java.util.Date;

/**
 * Start and end of an advance booking, read from its "yyyy-MM-dd HH:mm:ss" strings. As with
 * DateUtils.parseDate, a missing or unparseable time gives the current time.
 */
public final class BookingTimeUtils {
     private static final String BOOKING_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

     private BookingTimeUtils() {
     }

     public static Date getStartDate(GetAllAdvancedBookingResponse.AdvanceBooking booking) {
          return DateUtils.parseDate(booking.getStartTime(), BOOKING_TIME_PATTERN);
     }

     public static Date getEndDate(GetAllAdvancedBookingResponse.AdvanceBooking booking) {
          return DateUtils.parseDate(booking.getEndTime(), BOOKING_TIME_PATTERN);
     }
}
