package app.util.range;

public final class IntRange extends ClosedIntRange {
    public static final IntRange Companion = null;
    /**
     * Start 1 and end 0 make this empty. Any start above end is empty.
     */
    public static final IntRange EMPTY = new IntRange(1, 0);

    
    public IntRange(int start, int endInclusive) {
        super(start, endInclusive, 1);
    }


    @Override
    public boolean equals(Object other) {
        // All empty ranges compare equal regardless of bounds, and hashCode returns -1 for all of
        // them to match.
        return other instanceof IntRange && (this.isEmpty() && ((IntRange)other).isEmpty() || this.start == ((IntRange)other).start && this.endInclusive == ((IntRange)other).endInclusive);
    }

    @Override
    public int hashCode() {
        return this.isEmpty() ? -1 : 31 * this.start + this.endInclusive;
    }

    @Override
    public boolean isEmpty() {
        return this.start > this.endInclusive;
    }

    @Override
    public String toString() {
        // Bounds are printed even when the range is empty, for example "1..0".
        return this.start + ".." + this.endInclusive;
    }
}
