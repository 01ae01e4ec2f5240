package app.charger.ui;

import android.text.InputFilter;
import android.text.Spanned;

// accepts an edit only if the resulting text is an integer from 0 to 100
public final class PercentInputFilter implements InputFilter {
    public PercentInputFilter(int min, int max) {
    }


    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // Builds the text as it would read after the edit. For example, "5" plus a typed "0"
            // gives 50, which is accepted, while 101 is refused.
            int input = Integer.parseInt("" + dest.subSequence(0, dstart) + source + dest.subSequence(dend, dest.length()));

            if (input >= 0 && input <= 100)
                return null;
        } catch (NumberFormatException nfe) {

        }
        // Returning "" drops the edit, and null keeps it.
        return "";
    }
}
