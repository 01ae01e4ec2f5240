package app.booking.ui;

import com.melnoto.evapp.features.booking.model.TimeSlot;

import java.util.Comparator;

public final class TimeSlotComparator implements Comparator<Object> {

    @Override
    public int compare(Object o1, Object o2) {
        TimeSlot slot1 = ((TimeSlot) o1);
        TimeSlot slot2 = ((TimeSlot) o2);
        // Orders slots by start time. A null slot or a null start time on either side compares as
        // equal.
        return slot1 != null && slot1.getStartTime() != null && slot2 != null && slot2.getStartTime() != null ? slot1.getStartTime().compareTo(slot2.getStartTime()) : 0;
    }

}
