package app.dispatch;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Sets a fragment's string on one of its text views.
 */
public final class TextBinder {

    private TextBinder() {
    }

    /**
     * Sets the text view to the fragment's string resId and returns the fragment's view, from
     * which the caller looks the text view up again. The text view must not be null.
     */
    public static View bind(Fragment fragment, int resId, TextView textView) {
        textView.setText(fragment.getString(resId));
        return fragment.getView();
    }
}
