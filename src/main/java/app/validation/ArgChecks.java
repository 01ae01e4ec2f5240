/*
 * Throws NullPointerException when a checked value is null. In each call, the second argument is
 * the name used in the exception message, so only mtnsm, dateFrom and label are checked for null.
 */
package app.validation;

import kotlin.jvm.internal.Intrinsics;


public final class ArgChecks {

    public final static void checkPairs(final String mtnsm, final String param, final String dateFrom, final String dateTo, final String label, final String selectedCategory) {
        /* -------------------------
         * Argument validations
         * -------------------------
         */
        Intrinsics.checkNotNullParameter(mtnsm, param);
        Intrinsics.checkNotNullParameter(dateFrom, dateTo);
        Intrinsics.checkNotNullParameter(label, selectedCategory);
    }
}
