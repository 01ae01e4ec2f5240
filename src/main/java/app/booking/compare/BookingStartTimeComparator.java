/*
 * Orders advance bookings by start time at minute precision, with one shared instance kept in
 * INSTANCE.
 */
package app.booking.compare;

import com.melnoto.evapp.features.booking.entity.GetAllAdvancedBookingResponse;

import app.ui.tooltip.BookingTimeUtils;
import app.ui.tooltip.DateUtils;

import java.util.Comparator;
import java.util.Date;
import kotlin.jvm.internal.Intrinsics;


public final class BookingStartTimeComparator implements Comparator {
    static {
        BookingStartTimeComparator bookingstarttimecomparator = new BookingStartTimeComparator();
        INSTANCE = bookingstarttimecomparator;
    }

    @Override
    public final int compare(Object o, Object o1) {
        // The comparator is raw, so both arguments must be AdvanceBooking instances; anything else
        // fails these casts with ClassCastException.
        GetAllAdvancedBookingResponse.AdvanceBooking first = (GetAllAdvancedBookingResponse.AdvanceBooking) o;
        GetAllAdvancedBookingResponse.AdvanceBooking second = (GetAllAdvancedBookingResponse.AdvanceBooking) o1;
        Intrinsics.checkNotNullExpressionValue(first, "o1");
        Date firstDate = BookingTimeUtils.getStartDate(first);
        Intrinsics.checkNotNullExpressionValue(second, "o2");
        Date secondDate = BookingTimeUtils.getStartDate(second);
        // Seconds and milliseconds are zeroed on the calendars built from both dates before
        // subtracting, so bookings starting within the same minute compare as 0: 10:05:10 and
        // 10:05:50 give 0, while 10:05 and 10:07 differ by 2. The sign follows the argument order
        // of DateUtils.millisBetween, which receives the second booking's date first.
        Intrinsics.checkNotNullParameter(secondDate, "startDate");
        Intrinsics.checkNotNullParameter(firstDate, "endDate");
        // Calendar fields 13 and 14 are seconds and milliseconds; the difference is in minutes
        return (int) (DateUtils.millisBetween(DateUtils.calendarOf(secondDate, 13, 0, 14, 0),
                DateUtils.calendarOf(firstDate, 13, 0, 14, 0)) / 1000 / 60);
    }

    /**
     * Stateless shared instance assigned by the static initializer.
     */
    public static final app.booking.compare.BookingStartTimeComparator INSTANCE;
}
