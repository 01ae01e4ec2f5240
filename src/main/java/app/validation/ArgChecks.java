package app.validation;

import q.d_2;

public final class ArgChecks {

    /**
     * The six arguments go on in three fixed pairs, so reordering the parameters changes which
     * values are paired.
     */
    public final static void checkPairs(final String mtnsm, final String param, final String dateFrom, final String dateTo, final String label, final String selectedCategory) {
        /* -------------------------
         * Argument validations
         * -------------------------
         */
        d_2.j(mtnsm, param);
        d_2.j(dateFrom, dateTo);
        d_2.j(label, selectedCategory);
    }
}
