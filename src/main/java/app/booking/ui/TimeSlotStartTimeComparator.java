/*
 * Orders time slots by start time. When either slot or its start time is null the pair compares as
 * equal (0); otherwise the two Date values are compared chronologically.
 */
package app.booking.ui;

import com.melnoto.evapp.features.booking.model.TimeSlot;

import java.util.Comparator;
import java.util.Date;

public final class TimeSlotStartTimeComparator implements Comparator<TimeSlot> {
    @Override
    public int compare(TimeSlot timeSlot, TimeSlot timeSlot1) {
        Date startTime = timeSlot == null ? null : timeSlot.getStartTime();
        if (startTime == null) {
            return 0;
        }
        Date otherStartTime = null;
        if (timeSlot1 != null) {
            otherStartTime = timeSlot1.getStartTime();
        }
        if (otherStartTime == null) {
            return 0;
        }
        return startTime.compareTo(otherStartTime);
    }
}
