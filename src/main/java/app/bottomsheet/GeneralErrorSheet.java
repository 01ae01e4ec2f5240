/*
 * Shows a general error bottom sheet that is non-cancellable by default. Its title, description,
 * button label and cancellability come from the argument Bundle in onViewCreated, after
 * onCreateView inflates a layout with its own view ids. It reads no colour keys, and its confirm
 * button is wired to a ViewClickHandler bound to this sheet.
 */
package app.bottomsheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melnoto.evapp.R;

public final class GeneralErrorSheet extends BottomSheetDialogFragment {
    public static final int DEFAULT_MODE;
    public GeneralErrorListener listener;

    static {
        DEFAULT_MODE = 0;
    }

    public interface GeneralErrorListener {
        void onClick();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The sheet starts non-cancellable; an IS_CANCELLABLE argument can change this in
        // onViewCreated.
        setCancelable(false);
        setStyle(0, R.style.BottomSheetDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Add Request to inflate layout for this dialog fragment.
        return inflater.inflate(R.layout.fragment_general_error_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        //Set the behaviour of views
        super.onViewCreated(view, savedInstanceState);

        //Fetching the extras sent via bundle.
        Bundle bundle = getArguments();

        // With no arguments, the layout keeps its own texts and the sheet stays non-cancellable.
        if (bundle != null) {
            // Hide the title when it is null or empty.
            if (bundle.containsKey("TITLE_TEXT_STRING")) {
                final String title = bundle.getString("TITLE_TEXT_STRING");

                // Null or empty titles hide the view with GONE; for "Connection lost" the view is
                // made visible and the text is set.
                if ((((title != null) && title.length() != 0))) {
                    View view1 = this.getView();
                    ((TextView)(view1 == null?null:view1.findViewById(R.id.tv_general_error_title))).setVisibility(View.VISIBLE);
                    view1 = this.getView();
                    ((TextView)(view1 == null?null:view1.findViewById(R.id.tv_general_error_title))).setText(title);
                } else {
                    View view1 = this.getView();
                    ((TextView)(view1 == null?null:view1.findViewById(R.id.tv_general_error_title))).setVisibility(View.GONE);
                }
            }

            if (bundle.containsKey("DESC_TEXT_STRING")) {
                // A null description is shown as empty text.
                final String desc = bundle.getString("DESC_TEXT_STRING");
                View view1 = this.getView();
                ((TextView)(view1 == null?null:view1.findViewById(R.id.tv_subtext_general_error))).setText(desc);
            }

            if (bundle.containsKey("OK_BTN_TEXT_STRING")) {
                final String title = bundle.getString("OK_BTN_TEXT_STRING");
                View view1 = this.getView();
                ((Button)(view1 == null?null:view1.findViewById(R.id.btn_confirm_general_error))).setText(title);
                // The click handler is attached only when the button label key is present.
                view1 = this.getView();
                ((Button)(view1 == null?null:view1.findViewById(R.id.btn_confirm_general_error))).setOnClickListener(new ViewClickHandler(GeneralErrorSheet.this));
            }

            if (bundle.containsKey("IS_CANCELLABLE")) {
                // A null stored value reads as false, which keeps the sheet non-cancellable.
                final boolean cancelable = bundle.getBoolean("IS_CANCELLABLE");
                setCancelable(cancelable);
            }
        }
    }
}
