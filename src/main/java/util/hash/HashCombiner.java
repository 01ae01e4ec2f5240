/*
 * Combines a list's hash with an offset and a factor.
 */
package util.hash;

import java.util.List;

public final class HashCombiner {

    public static int combineHash(List<?> list, int offset, int factor) {
        // Int arithmetic wraps on overflow. For example, hash 7, offset 3 and factor 31 give (7 +
        // 3) × 31 = 310.
        return (list.hashCode() + offset) * factor;
    }
}
