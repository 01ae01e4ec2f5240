/*
 * A closed integer range with step 1, built on IntProgression, in which any range whose first
 * value exceeds its last is empty.
 */
package app.util.range;

import kotlin.ranges.IntProgression;

public final class IntRange extends IntProgression {
    public static final IntRange Companion = null;
    public static final IntRange EMPTY = new IntRange(1, 0);

    
    public IntRange(int start, int endInclusive) {
        super(start, endInclusive, 1);
    }


    @Override
    public boolean equals(Object other) {
        // All empty ranges are equal whatever their bounds, so 5..2 equals EMPTY (1..0).
        return other instanceof IntRange && (this.isEmpty() && ((IntRange)other).isEmpty() || this.getFirst() == ((IntRange)other).getFirst() && this.getLast() == ((IntRange)other).getLast());
    }

    @Override
    public int hashCode() {
        // Every empty range hashes to -1, which keeps hashCode consistent with equals. For
        // example, 2..5 hashes to 31*2+5 = 67.
        return this.isEmpty() ? -1 : 31 * this.getFirst() + this.getLast();
    }

    @Override
    public boolean isEmpty() {
        return this.getFirst() > this.getLast();
    }

    @Override
    public String toString() {
        return this.getFirst() + ".." + this.getLast();
    }
}
