/*
 * Orders advance bookings by start time: each argument is cast to AdvanceBooking, and Kotlin's
 * compareValues compares the two start times, putting a null start time first.
 */
package app.booking.ui;

import com.melnoto.evapp.features.booking.entity.GetAllAdvancedBookingResponse;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class AdvanceBookingStartTimeComparator<T> implements Comparator {
   @Override
   public final int compare(Object a, Object b) {
      return ComparisonsKt.compareValues(((GetAllAdvancedBookingResponse.AdvanceBooking)a).getStartTime(), ((GetAllAdvancedBookingResponse.AdvanceBooking)b).getStartTime());
   }
}
