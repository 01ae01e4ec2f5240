/*
 * Value type for a time slot. Two slots are equal when both the start and the end strings match,
 * compared null-safely, and toString joins them with a spaced hyphen: 09:00 and 09:30 give "09:00
 * - 09:30".
 */
package slots;

import java.util.Objects;

/**
 * A booking time slot, from its start time to its end time.
 */
public final class Slot {
    public final String startTime;
    public final String endTime;

    public Slot(String startTime, String endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Slot)) return false;
        Slot slot = (Slot) other;
        return Objects.equals(startTime, slot.startTime) && Objects.equals(endTime, slot.endTime);
    }

    @Override
    public int hashCode() {
        return Objects.hash(startTime, endTime);
    }

    @Override
    public String toString() {
        return startTime + " - " + endTime;
    }
}
