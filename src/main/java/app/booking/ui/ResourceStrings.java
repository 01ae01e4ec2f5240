/*
 * Looks up a string resource through the given fragment and returns it as the result.
 */
package app.booking.ui;

import base.ui.BaseFragment;

public final class ResourceStrings {
    public static String getNonNullString(String value, String valueExpression, BaseFragment fragment, int resId, String resultExpression) {
        String text = fragment.getString(resId);
        return text;
    }
}
