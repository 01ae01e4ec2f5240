/*
 * Shows a bottom sheet in the shared alert layout whose description is parsed as HTML, with the
 * title, buttons, colours, cancel flag and title visibility taken from optional argument keys.
 * onViewCreated handles each key in a fixed order, and each labelled button gets a listener object
 * that calls the matching HtmlListener method and then dismisses the sheet. Callers set the
 * callback through setListener or the public field; it is read only when a button is clicked.
 */
package app.bottomsheet;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melnoto.evapp.R;
import androidx.core.content.ContextCompat;

public final class HtmlBottomSheet extends BottomSheetDialogFragment {
    public HtmlListener listener;

    /**
     * One callback per button; AlertBottomSheet also uses this type for its own listener field.
     */
    public interface HtmlListener {
        void onNegativeClick();

        void onPositiveClick();
    }

    /**
     * Can be called before or after the sheet is shown, as long as it happens before a button
     * click.
     */
    public final void setListener(HtmlListener html_listener) {
        this.listener = html_listener;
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
            }
            if (arguments.containsKey("DESC_TEXT_STRING")) {
                String desc = arguments.getString("DESC_TEXT_STRING");
                View root = getView();
                TextView textView = (TextView) (root == null ? null : root.findViewById(R.id.bottom_sheet_subtext_text_view));
                // A missing or null description becomes an empty string, so fromHtml always
                // receives a string and the view shows blank text.
                if (desc == null) {
                    desc = "";
                }
                // The flags overload exists from API 24; 63 is compact mode, which separates block
                // elements with single line breaks. Older releases use the one-argument call.
                Spanned fromHtml = Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(desc, 63) : Html.fromHtml(desc);
                textView.setText(fromHtml);
            }
            if (arguments.containsKey("NEGATIVE_BTN_TEXT_STRING")) {
                String negativeText = arguments.getString("NEGATIVE_BTN_TEXT_STRING");
                View root = getView();
                ((TextView) (root == null ? null : root.findViewById(R.id.bottom_sheet_negative_button))).setText(negativeText);
                View root2 = getView();
                ((TextView) (root2 == null ? null : root2.findViewById(R.id.bottom_sheet_negative_button))).setOnClickListener(new HtmlNegativeClickListener(this));
            }
            if (arguments.containsKey("OK_BTN_TEXT_STRING")) {
                String okText = arguments.getString("OK_BTN_TEXT_STRING");
                View root = getView();
                ((TextView) (root == null ? null : root.findViewById(R.id.bottom_sheet_positive_button))).setText(okText);
                View root2 = getView();
                ((TextView) (root2 == null ? null : root2.findViewById(R.id.bottom_sheet_positive_button))).setOnClickListener(new HtmlPositiveClickListener(this));
            }
            // Colour keys hold colour resource IDs, which ContextCompat.getColor resolves against
            // the attached context.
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
                    // The flag reaches setCancelable() only while a context is attached.
                    setCancelable(cancellable);
                }
            }
            if (arguments.containsKey("HIDE_TITLE")) {
                // A false value explicitly makes the title visible, so the key can also undo a
                // hidden title set in the layout.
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
        // setStyle runs in onCreate so that it takes effect before the dialog is created.
        setStyle(0, R.style.BottomSheetDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_alert_bottom_sheet, viewGroup, false);
    }
}
