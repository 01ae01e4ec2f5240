package app.booking.ui;

public final class ResourceStrings {
    /**
     * Returns the fragment's string for resId. Every other argument is ignored.
     */
    public static String getNonNullString(String value, String valueExpression, BaseHostFragment fragment, int resId, String resultExpression) {
        String text = fragment.getString(resId);
        return text;
    }
}
