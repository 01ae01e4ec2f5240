/*
 * Shows a confirmation bottom sheet in the shared alert layout, filling its title, description,
 * buttons and colours from optional argument keys in onViewCreated. The title is forced to black
 * and the tail of the description is drawn in bold black, while colour keys handled later can
 * replace both colours. Each labelled button gets a listener object that calls the matching
 * ConfirmListener method and then dismisses the sheet. Only the keys handled below are read.
 */
package app.bottomsheet;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melnoto.evapp.R;
import androidx.core.content.ContextCompat;

public final class ConfirmBottomSheet extends BottomSheetDialogFragment {
    /**
     * Read at click time by the two button listeners; when it is null, a click only dismisses the
     * sheet.
     */
    public ConfirmListener listener;

    /**
     * One callback per button; the sheet is dismissed right after either one is invoked.
     */
    public interface ConfirmListener {
        void onNegativeClick();

        void onPositiveClick();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("TITLE_TEXT_STRING")) {
                String title = arguments.getString("TITLE_TEXT_STRING");
                View root = getView();
                ((TextView) (root == null ? null : root.findViewById(R.id.bottom_sheet_title_text_view))).setText(title);
                View root2 = getView();
                ((TextView) (root2 == null ? null : root2.findViewById(R.id.bottom_sheet_title_text_view))).setTextColor(Color.parseColor("#000000"));
            }
            if (arguments.containsKey("DESC_TEXT_STRING")) {
                // The spans start at index 48, so they are only applied to a description longer
                // than 48 characters.
                String string = arguments.getString("DESC_TEXT_STRING", "");
                SpannableString spannableString = new SpannableString(string);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.rgb(0, 0, 0));
                // StyleSpan(1) is Typeface.BOLD; both spans share one range and flag 33, which is
                // exclusive at both ends.
                StyleSpan styleSpan = new StyleSpan(1);
                Integer length = string != null ? Integer.valueOf(string.length()) : null;
                if (string.length() > 48) {
                    // The end is length - 1, so the last character stays plain; a 60-character
                    // text is styled from index 48 up to 59, covering characters 48 to 58.
                    spannableString.setSpan(styleSpan, 48, length.intValue() - 1, 33);
                    spannableString.setSpan(foregroundColorSpan, 48, string.length() - 1, 33);
                }
                View root = getView();
                ((TextView) (root == null ? null : root.findViewById(R.id.bottom_sheet_subtext_text_view))).setText(spannableString);
            }
            // A button receives its click handler only when its label key is present.
            if (arguments.containsKey("NEGATIVE_BTN_TEXT_STRING")) {
                String negativeText = arguments.getString("NEGATIVE_BTN_TEXT_STRING");
                View root = getView();
                ((TextView) (root == null ? null : root.findViewById(R.id.bottom_sheet_negative_button))).setText(negativeText);
                View root2 = getView();
                ((TextView) (root2 == null ? null : root2.findViewById(R.id.bottom_sheet_negative_button))).setOnClickListener(new ConfirmNegativeClickListener(this));
            }
            if (arguments.containsKey("OK_BTN_TEXT_STRING")) {
                String okText = arguments.getString("OK_BTN_TEXT_STRING");
                View root = getView();
                ((TextView) (root == null ? null : root.findViewById(R.id.bottom_sheet_positive_button))).setText(okText);
                View root2 = getView();
                ((TextView) (root2 == null ? null : root2.findViewById(R.id.bottom_sheet_positive_button))).setOnClickListener(new ConfirmPositiveClickListener(this));
            }
            // The value is a colour resource ID passed to ContextCompat.getColor, not an ARGB
            // colour.
            if (arguments.containsKey("TITLE_TEXT_COLOUR")) {
                int titleColor = arguments.getInt("TITLE_TEXT_COLOUR");
                if (getContext() != null) {
                    View root = getView();
                    TextView titleView = (TextView) (root == null ? null : root.findViewById(R.id.bottom_sheet_title_text_view));
                    Context context = getContext();
                    titleView.setTextColor(ContextCompat.getColor(context, titleColor));
                }
            }
            if (arguments.containsKey("DESC_TEXT_COLOUR")) {
                int descColor = arguments.getInt("DESC_TEXT_COLOUR");
                if (getContext() != null) {
                    View root = getView();
                    TextView descView = (TextView) (root != null ? root.findViewById(R.id.bottom_sheet_subtext_text_view) : null);
                    Context context = getContext();
                    descView.setTextColor(ContextCompat.getColor(context, descColor));
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setStyle runs in onCreate so that it takes effect before the dialog is created.
        setStyle(0, R.style.BottomSheetDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // Uses the same layout and view IDs as the alert and HTML sheets.
        return inflater.inflate(R.layout.fragment_alert_bottom_sheet, viewGroup, false);
    }
}
