package slots;

/**
 * A limit on slots (the slot limit of a booking day).
 */
public final class Bound {
    public final int value;

    public Bound(int value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Bound && ((Bound) other).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }
}
