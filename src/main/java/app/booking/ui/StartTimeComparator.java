/*
 * Orders advance bookings by ascending start time using Kotlin's compareValues, which ranks a null
 * start time before any non-null one.
 */
package app.booking.ui;

import com.melnoto.evapp.features.booking.entity.GetAllAdvancedBookingResponse;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class StartTimeComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object t, Object t2) {
        return ComparisonsKt.compareValues(((GetAllAdvancedBookingResponse.AdvanceBooking) t).getStartTime(), ((GetAllAdvancedBookingResponse.AdvanceBooking) t2).getStartTime());
    }
}
