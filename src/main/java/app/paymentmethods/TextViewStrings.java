/*
 * Sets a TextView's text to a string resource resolved through that view's own context.
 */
package app.paymentmethods;

import android.widget.TextView;

public final class TextViewStrings {
    public static void setTextFromResource(TextView textView, int resId) {
        textView.setText(textView.getContext().getString(resId));
    }
}
