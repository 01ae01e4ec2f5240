/*
 * Shows a styled bottom sheet whose title, description, button labels, colours, cancellability and
 * title visibility come from the fragment's argument Bundle. onViewCreated reads the Bundle once,
 * after onCreateView has inflated the layout. Each key is optional and applied on its own, and a
 * missing key leaves the layout's default. The two buttons get a NegativeButtonClickListener or
 * PositiveButtonClickListener only when their text key is present, and those listeners read the
 * public listener field at click time.
 */
package app.bottomsheet;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.text.style.TypefaceSpan;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melnoto.evapp.R;
import androidx.core.content.res.ResourcesCompat;

/**
 * Alert bottom sheet with a positive and a negative button; each notifies the listener and dismisses the sheet.
 */
public final class AlertBottomSheet2 extends BottomSheetDialogFragment {
    /**
     * Read by both button listeners at click time, so it can be assigned after the sheet is shown;
     * when null, either button only dismisses.
     */
    public HtmlBottomSheet.HtmlListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set in onCreate so that it is in place before the dialog is built.
        setStyle(0, R.style.BottomSheetDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Add Request to inflate layout for this dialog fragment.
        return inflater.inflate(R.layout.fragment_alert_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        //Set the behaviour of views
        super.onViewCreated(view, savedInstanceState);

        // Arguments are read here, not in onCreate, because the views they fill exist only after
        // onCreateView; a null Bundle leaves the whole layout untouched.
        Bundle bundle = getArguments();

        if (bundle != null) {
            if (bundle.containsKey("TITLE_TEXT_STRING")) {
                final String titleText = bundle.getString("TITLE_TEXT_STRING");
                View view1 = this.getView();
                ((TextView)(view1 == null?null:view1.findViewById(R.id.bottom_sheet_title_text_view))).setText(titleText);
            }

            if (bundle.containsKey("DESC_TEXT_STRING")) {
                // Bold and highlight the text from the first rupee sign up to the space before the first "will".
                final String desc = bundle.getString("DESC_TEXT_STRING", "");
                // Because desc falls back to "" when the stored value is null, the indexOf calls
                // below always have a string to search.
                Typeface boldTypeface = ResourcesCompat.getFont(requireContext(), R.font.roboto_bold);
                SpannableStringBuilder span = new SpannableStringBuilder(desc);
                // For "₹50 will be charged", spanStart is 0 and "will" is at 4, so spanEnd is 3
                // and only "₹50" is styled; the minus one drops the space before "will".
                final int spanStart = desc.indexOf("₹");
                final int spanEnd = desc.indexOf("will") - 1;
                // Styling is skipped when either search fails (a missing "will" gives spanEnd -2)
                // or when the first "will" comes before the rupee sign; "₹will" yields an empty
                // range.
                if (spanStart >= 0 && spanEnd >= spanStart) {
                    // The bold font and the label colour cover the same end-exclusive range, so
                    // the character at spanEnd stays plain.
                    span.setSpan(new TypefaceSpan(boldTypeface),
                            spanStart,
                            spanEnd, 34);
                    span.setSpan(new ForegroundColorSpan(requireContext().getColor(R.color.charger_label_color)),
                            spanStart,
                            spanEnd, 34);
                }
                // The SpannableStringBuilder is set instead of the plain string so that the spans
                // reach the TextView.
                View view1 = this.getView();
                ((TextView)(view1 == null?null:view1.findViewById(R.id.bottom_sheet_subtext_text_view))).setText(span);
            }

            if (bundle.containsKey("NEGATIVE_BTN_TEXT_STRING")) {
                final String title = bundle.getString("NEGATIVE_BTN_TEXT_STRING");
                View view1 = this.getView();
                ((TextView)(view1 == null?null:view1.findViewById(R.id.bottom_sheet_negative_button))).setText(title);
                // The click handler is attached only inside this key check, so without
                // NEGATIVE_BTN_TEXT_STRING this method wires nothing to the negative button.
                view1 = this.getView();
                ((TextView)(view1 == null?null:view1.findViewById(R.id.bottom_sheet_negative_button))).setOnClickListener(new NegativeButtonClickListener(AlertBottomSheet2.this));
            }

            if (bundle.containsKey("OK_BTN_TEXT_STRING")) {
                final String title = bundle.getString("OK_BTN_TEXT_STRING");
                View view1 = this.getView();
                ((TextView)(view1 == null?null:view1.findViewById(R.id.bottom_sheet_positive_button))).setText(title);
                view1 = this.getView();
                ((TextView)(view1 == null?null:view1.findViewById(R.id.bottom_sheet_positive_button))).setOnClickListener(new PositiveButtonClickListener(AlertBottomSheet2.this));
            }

            if (bundle.containsKey("TITLE_TEXT_COLOUR")) {
                // The stored int is treated as a colour resource id and resolved through
                // Context.getColor, which needs a Context; without one the key is skipped.
                final int titleColor = bundle.getInt("TITLE_TEXT_COLOUR");
                if(this.getContext() != null) {
                    View view1 = this.getView();
                    TextView textView = (TextView)(view1 == null?null:view1.findViewById(R.id.bottom_sheet_title_text_view));
                    Context context = this.getContext();
                    textView.setTextColor(context.getColor(titleColor));
                }
            }

            if (bundle.containsKey("DESC_TEXT_COLOUR")) {
                final int descColor = bundle.getInt("DESC_TEXT_COLOUR");
                if(this.getContext() != null) {
                    View view1 = this.getView();
                    TextView textView = (TextView)(view1 == null?null:view1.findViewById(R.id.bottom_sheet_subtext_text_view));
                    Context context = this.getContext();
                    textView.setTextColor(context.getColor(descColor));
                }
            }

            if (bundle.containsKey("IS_CANCELLABLE")) {
                final boolean cancelable = bundle.getBoolean("IS_CANCELLABLE");
                if(this.getContext() != null) {
                    // Decides whether back press and taps outside the sheet dismiss it.
                    setCancelable(cancelable);
                }
            }

            // Show or hide the title as requested.
            if (bundle.containsKey("HIDE_TITLE")) {
                // This runs after the title text is set, so HIDE_TITLE decides the final
                // visibility even when a title string was supplied.
                if((bundle.getBoolean("HIDE_TITLE"))) {
                    View view1 = this.getView();
                    ((TextView)(view1 == null?null:view1.findViewById(R.id.bottom_sheet_title_text_view))).setVisibility(View.GONE);
                } else {
                    View view1 = this.getView();
                    ((TextView)(view1 == null?null:view1.findViewById(R.id.bottom_sheet_title_text_view))).setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
