/*
 * Shows a dismissible error bottom sheet, filled from the argument Bundle in onViewCreated after
 * onCreateView inflates its layout. Cancellability is fixed to true in onCreate, and no argument
 * key changes it here. The confirm button gets a CancelableErrorClickListener only when a button
 * label is supplied; that listener calls the public listener field and then dismisses. A close
 * icon, when the layout has one, gets a ViewClickHandler bound to this sheet.
 */
package app.bottomsheet;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melnoto.evapp.R;

public final class CancelableErrorSheet extends BottomSheetDialogFragment {
    /**
     * CancelableErrorClickListener reads this at click time; a null value makes the confirm button
     * only dismiss.
     */
    public CancelableErrorListener listener;

    public interface CancelableErrorListener {
        void onClick();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cancellable by default.
        setCancelable(true);
        setStyle(0, R.style.BottomSheetDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Add Request to inflate layout for this dialog fragment.
        return inflater.inflate(R.layout.fragment_cancelable_error_bottomsheet_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fetching the extras sent via bundle.
        Bundle bundle = getArguments();

        if (bundle != null) {
            // Hide the title when it is null or empty.
            if (bundle.containsKey("TITLE_TEXT_STRING")) {
                String string = bundle.getString("TITLE_TEXT_STRING");

                // An empty string counts as missing. For "" the title is set to GONE and takes no
                // layout space, while for "Payment failed" it is made visible and its text is set.
                if (!(((string != null && string.length() != 0)))) {
                    View view1 = this.getView();
                    ((TextView)(view1 == null?null:view1.findViewById(R.id.bottom_sheet_title_text_view))).setVisibility(View.GONE);
                } else {
                    View view1 = this.getView();
                    ((TextView)(view1 == null?null:view1.findViewById(R.id.bottom_sheet_title_text_view))).setVisibility(View.VISIBLE);
                    view1 = this.getView();
                    ((TextView)(view1 == null?null:view1.findViewById(R.id.bottom_sheet_title_text_view))).setText(string);
                }
            }

            if (bundle.containsKey("DESC_TEXT_STRING")) {
                // Unlike the title, a null or empty description is set as it is and the view is
                // never hidden.
                String desc = bundle.getString("DESC_TEXT_STRING");
                View view1 = this.getView();
                ((TextView)(view1 == null?null:view1.findViewById(R.id.bottom_sheet_subtext_text_view))).setText(desc);
            }

            if (bundle.containsKey("OK_BTN_TEXT_STRING")) {
                final String title = bundle.getString("OK_BTN_TEXT_STRING");
                View view1 = this.getView();
                ((Button)(view1 == null?null:view1.findViewById(R.id.bottom_sheet_confirm_button))).setText(title);
                view1 = this.getView();
                ((Button)(view1 == null?null:view1.findViewById(R.id.bottom_sheet_confirm_button))).setOnClickListener(new CancelableErrorClickListener(CancelableErrorSheet.this));
            }

            if (bundle.containsKey("TITLE_TEXT_COLOUR")) {
                // The int is a colour resource id resolved through getColor; this step is skipped
                // when the fragment has no Context.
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

            // Close icon, if the layout has one.
            View view1 = this.getView();
            // The null check lets layouts without a close_btn view work unchanged. This wiring
            // sits inside the Bundle check, so a sheet shown with no arguments gets no close
            // handler here.
            ImageView imageView = (ImageView)(view1 == null?null:view1.findViewById(R.id.close_btn));
            if(imageView != null) {
                imageView.setOnClickListener(new ViewClickHandler(CancelableErrorSheet.this));
            }
        }
    }
}
