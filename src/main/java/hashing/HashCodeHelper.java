package hashing;

/**
 * Step of a data-class hashCode: adds the value's hash to the running result, then multiplies by
 * the factor (31), so the next field's hash can be added.
 */
public final class HashCodeHelper {
    private HashCodeHelper() {
    }

    public static int combine(Object value, int result, int factor) {
        return (result + (value == null ? 0 : value.hashCode())) * factor;
    }
}
