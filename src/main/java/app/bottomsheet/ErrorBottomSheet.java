/*
 * Shows a blocking error bottom sheet, filled from the argument Bundle in onViewCreated after
 * onCreateView has inflated its layout. onCreate makes it non-cancellable, so back press and
 * outside taps do not close it unless IS_CANCELLABLE turns that on. The title, description, OK
 * label and text colours each come from their own optional key. The OK button gets an
 * ErrorClickListener, which calls the public listener field and then dismisses, but only when its
 * label key is present.
 */
package app.bottomsheet;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melnoto.evapp.R;

/**
 * Error message BottomSheet which shows up with an "OK" button. Clicking OK notifies the listener and dismisses the sheet.
 */
public final class ErrorBottomSheet extends BottomSheetDialogFragment {
    /**
     * ErrorClickListener reads this at click time, so it may be set after the sheet is shown; when
     * it is null, OK only dismisses.
     */
    public ErrorListener listener;

    public interface ErrorListener {
        // Called when the "OK" button is clicked, before the sheet is dismissed.
        void onClick();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any view exists, so the sheet starts non-cancellable even when it is shown
        // with no arguments.
        setCancelable(false);
        setStyle(0, R.style.BottomSheetDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Request to inflate layout for this dialog fragment.
        return inflater.inflate(R.layout.fragment_error_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        //Set the behavior of views.
        super.onViewCreated(view, savedInstanceState);

        //Fetching the extras sent via bundle.
        Bundle bundle = getArguments();

        //Set texts for buttons, text and title.
        if (bundle != null) {

            // Hide the title when it is null or empty.
            if (bundle.containsKey("TITLE_TEXT_STRING")) {
                final String title = bundle.getString("TITLE_TEXT_STRING");

                // Both null and "" hide the title. A non-empty title is made VISIBLE before its
                // text is set, so it shows even if the layout starts it hidden.
                if ((((title != null) && title.length() != 0))) {
                    View view1 = this.getView();
                    ((TextView)(view1 == null?null:view1.findViewById(R.id.bottom_sheet_title_text_view))).setVisibility(View.VISIBLE);
                    view1 = this.getView();
                    ((TextView)(view1 == null?null:view1.findViewById(R.id.bottom_sheet_title_text_view))).setText(title);
                } else {
                    View view1 = this.getView();
                    ((TextView)(view1 == null?null:view1.findViewById(R.id.bottom_sheet_title_text_view))).setVisibility(View.GONE);
                }
            }

            if (bundle.containsKey("DESC_TEXT_STRING")) {
                // A null description is shown as empty text, and the view stays visible either
                // way.
                final String desc = bundle.getString("DESC_TEXT_STRING");
                View view1 = this.getView();
                ((TextView)(view1 == null?null:view1.findViewById(R.id.bottom_sheet_subtext_text_view))).setText(desc);
            }

            if (bundle.containsKey("OK_BTN_TEXT_STRING")) {
                final String title = bundle.getString("OK_BTN_TEXT_STRING");
                View view1 = this.getView();
                ((Button)(view1 == null?null:view1.findViewById(R.id.bottom_sheet_confirm_button))).setText(title);
                view1 = this.getView();
                ((Button)(view1 == null?null:view1.findViewById(R.id.bottom_sheet_confirm_button))).setOnClickListener(new ErrorClickListener(ErrorBottomSheet.this));
            }

            if (bundle.containsKey("TITLE_TEXT_COLOUR")) {
                // The int is a colour resource id resolved with getColor; this needs an attached
                // Context.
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
                // This uses the same resource-id resolution as the title colour, applied to the
                // description view.
                if(this.getContext() != null) {
                    View view1 = this.getView();
                    TextView textView = (TextView)(view1 == null?null:view1.findViewById(R.id.bottom_sheet_subtext_text_view));
                    Context context = this.getContext();
                    textView.setTextColor(context.getColor(descColor));
                }
            }

            // The cancellable flag from the arguments overrides the non-cancellable default set in onCreate().
            if (bundle.containsKey("IS_CANCELLABLE")) {
                // A key holding null or a non-boolean reads as false, which matches the
                // non-cancellable default from onCreate.
                final boolean cancelable = bundle.getBoolean("IS_CANCELLABLE");
                setCancelable(cancelable);
            }
        }
    }
}
