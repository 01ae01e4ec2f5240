/*
 * Shows a bottom-sheet dialog whose title, description, button labels, text colours, cancel flag
 * and title visibility come from optional keys in the fragment's arguments bundle. onCreate sets
 * the dialog style, onCreateView inflates the shared alert layout, and onViewCreated applies each
 * present key in a fixed order, so a later key can override an earlier one. When the positive
 * button is labelled, it gets an AlertPositiveClickListener that reports to the public listener
 * field and then dismisses the sheet. Absent keys leave the layout's own values untouched.
 */
package app.bottomsheet;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.text.style.TypefaceSpan;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melnoto.evapp.R;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.content.ContextCompat;

public final class AlertBottomSheet extends BottomSheetDialogFragment {
    /**
     * Typed with HtmlBottomSheet's interface and read only when the positive button is clicked, so
     * it can be assigned any time before that click; null means the click only dismisses.
     */
    public HtmlBottomSheet.HtmlListener listener;

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // With no arguments bundle every step below is skipped and the inflated layout shows as it
        // is.
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("TITLE_TEXT_STRING")) {
                String title = arguments.getString("TITLE_TEXT_STRING");
                View root = getView();
                ((TextView) (root == null ? null : root.findViewById(R.id.bottom_sheet_title_text_view))).setText(title);
            }
            if (arguments.containsKey("DESC_TEXT_STRING")) {
                // getString with an empty default returns "" when the key's value is null, so desc
                // is non-null in the span steps below.
                String desc = arguments.getString("DESC_TEXT_STRING", "");
                Typeface typeface = ResourcesCompat.getFont(requireContext(), R.font.roboto_bold);
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(desc);
                // Bolds from one character past the first "at" up to, not including, ". The"; for
                // example, "at" at index 10 and ". The" at 18 give the range 11 to 18.
                spannableStringBuilder.setSpan(new TypefaceSpan(typeface), desc.indexOf("at") + 1, desc.indexOf(". The"), 34);
                // Starts right after the nine characters of "charge is" and ends before ".
                // Billing"; with "charge is" at index 24 the bold range begins at 33. Both spans
                // assume their marker phrases occur in the description.
                spannableStringBuilder.setSpan(new TypefaceSpan(typeface), desc.indexOf("charge is") + 9, desc.indexOf(". Billing"), 34);
                View root = getView();
                ((TextView) (root == null ? null : root.findViewById(R.id.bottom_sheet_subtext_text_view))).setText(spannableStringBuilder);
                // This colour is applied before DESC_TEXT_COLOUR is read, so that key, when
                // present, replaces it.
                if (getContext() != null) {
                    View root2 = getView();
                    TextView descView = (TextView) (root2 == null ? null : root2.findViewById(R.id.bottom_sheet_subtext_text_view));
                    Context context = getContext();
                    descView.setTextColor(context.getColor(R.color.bottom_sheet_title_textcolor));
                }
            }
            // The negative button gets a click handler only when its label key is present.
            if (arguments.containsKey("NEGATIVE_BTN_TEXT_STRING")) {
                String negativeText = arguments.getString("NEGATIVE_BTN_TEXT_STRING");
                View root = getView();
                ((TextView) (root == null ? null : root.findViewById(R.id.bottom_sheet_negative_button))).setText(negativeText);
                View root2 = getView();
                ((TextView) (root2 == null ? null : root2.findViewById(R.id.bottom_sheet_negative_button))).setOnClickListener(new GuestAlertDismissListener(this));
            }
            if (arguments.containsKey("OK_BTN_TEXT_STRING")) {
                String okText = arguments.getString("OK_BTN_TEXT_STRING");
                View root = getView();
                ((TextView) (root == null ? null : root.findViewById(R.id.bottom_sheet_positive_button))).setText(okText);
                View root2 = getView();
                ((TextView) (root2 == null ? null : root2.findViewById(R.id.bottom_sheet_positive_button))).setOnClickListener(new AlertPositiveClickListener(this));
            }
            // The value is a colour resource ID, resolved through ContextCompat.getColor, not a
            // packed ARGB colour.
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
                    TextView descView = (TextView) (root == null ? null : root.findViewById(R.id.bottom_sheet_subtext_text_view));
                    Context context = getContext();
                    descView.setTextColor(ContextCompat.getColor(context, descColor));
                }
            }
            if (arguments.containsKey("IS_CANCELLABLE")) {
                boolean cancellable = arguments.getBoolean("IS_CANCELLABLE");
                if (getContext() != null) {
                    // The flag reaches setCancelable() only while the fragment has a context.
                    setCancelable(cancellable);
                }
            }
            // A false value explicitly shows the title, so the key can also undo a hidden title
            // set in the layout.
            if (arguments.containsKey("HIDE_TITLE")) {
                if (arguments.getBoolean("HIDE_TITLE")) {
                    View root = getView();
                    ((TextView) (root != null ? root.findViewById(R.id.bottom_sheet_title_text_view) : null)).setVisibility(View.GONE);
                } else {
                    View root = getView();
                    ((TextView) (root != null ? root.findViewById(R.id.bottom_sheet_title_text_view) : null)).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setStyle has to run before the dialog is built, which is why it is in onCreate; style 0
        // is the normal style, here with the BottomSheetDialog theme.
        setStyle(0, R.style.BottomSheetDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the dialog fragment attaches the returned root itself.
        return inflater.inflate(R.layout.fragment_alert_bottom_sheet, viewGroup, false);
    }
}
