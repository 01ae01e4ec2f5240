/*
 * Shows an error bottom sheet with a single OK button, filled from the argument Bundle in
 * onViewCreated once onCreateView has inflated the layout. Each optional key sets one thing: the
 * title, the description, cancellability, the button label with its click handler, or a text
 * colour. Clicking OK runs AlertErrorClickListener, which calls the public listener field if it is
 * set and then dismisses the sheet.
 */
package app.bottomsheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melnoto.evapp.R;

/**
 * Error message BottomSheet which shows up with an "OK" button. Clicking OK notifies the listener and dismisses the sheet.
 */
public final class AlertErrorSheet extends BottomSheetDialogFragment {

    /**
     * AlertErrorClickListener reads this at click time, so it can be assigned after showing; when
     * it is null, OK only dismisses.
     */
    public AlertOkListener listener;

    public interface AlertOkListener {
        void onOkClicked();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be set here, before the dialog is created.
        setStyle(0, R.style.BottomSheetDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Request to inflate layout for this dialog fragment.
        return inflater.inflate(R.layout.alert_error_dialog_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        //Set the behaviour of views
        super.onViewCreated(view, savedInstanceState);

        //Fetching the extras sent via bundle.
        Bundle bundle = getArguments();

        //Set texts for buttons, text, title and cancellable status
        if (bundle != null) {

            // A key holding null sets empty text; it does not hide the title.
            if (bundle.containsKey("TITLE_TEXT_STRING")) {
                final String title = bundle.getString("TITLE_TEXT_STRING");
                ((TextView) this.getView().findViewById(R.id.bottom_sheet_title_text_view)).setText(title);
            }

            if (bundle.containsKey("DESC_TEXT_STRING")) {
                final String desc = bundle.getString("DESC_TEXT_STRING");
                ((TextView) this.getView().findViewById(R.id.bottom_sheet_subtext_text_view)).setText(desc);

            }

            if (bundle.containsKey("IS_CANCELLABLE")) {
                // Because containsKey has already matched, the true fallback only applies when the
                // stored value is null or not a boolean.
                final boolean cancelable = bundle.getBoolean("IS_CANCELLABLE", true);
                setCancelable(cancelable);
            }

            if (bundle.containsKey("OK_BTN_TEXT_STRING")) {
                final String title = bundle.getString("OK_BTN_TEXT_STRING");
                ((TextView) this.getView().findViewById(R.id.bottom_sheet_positive_button)).setText(title);
                ((TextView) this.getView().findViewById(R.id.bottom_sheet_positive_button)).setOnClickListener(new AlertErrorClickListener(AlertErrorSheet.this));
            }

            if (bundle.containsKey("TITLE_TEXT_COLOUR")) {
                // The int is a colour resource id resolved with getColor; the step is skipped when
                // the fragment has no Context.
                final int titleColor = bundle.getInt("TITLE_TEXT_COLOUR");
                if (this.getContext() != null)
                    ((TextView) this.getView().findViewById(R.id.bottom_sheet_title_text_view)).setTextColor(
                            this.getContext().getColor(titleColor));
            }

            if (bundle.containsKey("DESC_TEXT_COLOUR")) {
                final int descColor = bundle.getInt("DESC_TEXT_COLOUR");
                if (this.getContext() != null)
                    ((TextView) this.getView().findViewById(R.id.bottom_sheet_subtext_text_view)).setTextColor(
                            this.getContext().getColor(descColor));
            }
        }
    }

}
