package app.booking.compare;

import com.melnoto.evapp.features.booking.entity.GetAllAdvancedBookingResponse;

import datetime.BookingTimeUtils;
import datetime.CalendarUtils;
import datetime.DurationUtils;
import datetime.TimeUtils;

import java.util.Comparator;
import java.util.Date;

import q.d_2;

/**
 * Orders AdvanceBooking items by booking date at minute precision. Seconds and milliseconds are
 * cleared, so bookings within the same minute compare equal. Any other element type fails the
 * cast.
 */
public final class BookingStartTimeComparator implements Comparator {
    static {
        // The class has no fields, so this one shared instance serves every sort.
        BookingStartTimeComparator bookingstarttimecomparator = new BookingStartTimeComparator();
        INSTANCE = bookingstarttimecomparator;
    }

    @Override
    public final int compare(Object o, Object o1) {
        GetAllAdvancedBookingResponse.AdvanceBooking first = (GetAllAdvancedBookingResponse.AdvanceBooking) o;
        GetAllAdvancedBookingResponse.AdvanceBooking second = (GetAllAdvancedBookingResponse.AdvanceBooking) o1;
        d_2.i(first, "o1");
        Date firstDate = BookingTimeUtils.getBookingDate(first);
        d_2.i(second, "o2");
        Date secondDate = BookingTimeUtils.getBookingDate(second);
        d_2.j(secondDate, "startDate");
        d_2.j(firstDate, "endDate");
        // Calendar fields 13 and 14 are seconds and milliseconds; the difference is in minutes
        return (int) (DurationUtils.millisBetween(TimeUtils.withFields(secondDate, 13, 0, 14, 0),
                CalendarUtils.withFields(firstDate, 13, 0, 14, 0)) / 1000 / 60);
    }

    public static final app.booking.compare.BookingStartTimeComparator INSTANCE;
}
