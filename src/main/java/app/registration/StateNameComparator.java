/*
 * Orders objects by casting both to String and comparing them with Kotlin's compareValues, which
 * sorts null before any string.
 */
package app.registration;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

/**
 * Compares two values as strings.
 */
public final class StateNameComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues((String) first, (String) second);
    }
}
