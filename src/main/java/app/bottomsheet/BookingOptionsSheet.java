/*
 * Shows a booking-confirmation bottom sheet whose description and confirm label depend on two
 * public fields, inProgress and status, which the caller sets before showing it. onViewCreated
 * reads them once, so later changes do not update a visible sheet. The confirm button and the
 * close icon share BookingOptionClickListener. Mode 0 calls the listener's onConfirm and then
 * dismisses, while mode 1 only dismisses.
 */
package app.bottomsheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melnoto.evapp.R;

public final class BookingOptionsSheet extends BottomSheetDialogFragment {
    /**
     * Read when the confirm button is clicked; when it is null, confirming only dismisses.
     */
    public BookingOptionsListener listener;
    /**
     * True selects the in-progress description and the book-a-session label, whatever status
     * holds.
     */
    public boolean inProgress = false;
    /**
     * Consulted only when inProgress is false. Exactly "CHARGING" (case-sensitive) picks the
     * in-use text, and any other value, such as "AVAILABLE", picks the unavailable text.
     */
    public String status = "CHARGING";

    public interface BookingOptionsListener {
        void onConfirm();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.BottomSheetDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_booking_options_bottomsheet, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Description and confirm button text depend on whether a session is in progress
        // and, if not, on the charger status.
        if (this.inProgress) {
            View view1 = this.getView();
            ((TextView)(view1 == null?null:view1.findViewById(R.id.textView_desc))).setText(this.getString(R.string.schedule_charging_sheet_in_progress));
            view1 = this.getView();
            ((Button)(view1 == null?null:view1.findViewById(R.id.bottom_sheet_confirm_button))).setText(this.getString(R.string.i_want_to_book_a_session));
        } else {
            // Outside a session the confirm label is the same for every status; only the
            // description varies.
            View view1 = this.getView();
            ((Button)(view1 == null?null:view1.findViewById(R.id.bottom_sheet_confirm_button))).setText(this.getString(R.string.yes_want_to_book_session));
            // Description chosen by charger status.
            if (this.status.equals("CHARGING")) {
                ((TextView)(this.getView()!=null?this.getView().findViewById(R.id.textView_desc):null)).setText(this.getString(R.string.schedule_charging_sheet_in_use));
            } else {
                ((TextView)(this.getView()!=null?this.getView().findViewById(R.id.textView_desc):null)).setText(this.getString(R.string.schedule_charging_sheet_unavailable));
            }
        }

        // Both buttons share the same click-handling class; differentiate via mode field.
        ((Button)(this.getView()!=null?this.getView().findViewById(R.id.bottom_sheet_confirm_button):null)).setOnClickListener(new BookingOptionClickListener(this,0));
        ((ImageView)(this.getView()!=null?this.getView().findViewById(R.id.close_btn):null)).setOnClickListener(new BookingOptionClickListener(this,1));
    }
}
