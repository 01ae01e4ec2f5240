/*
 * Bottom sheet that shows a booking policy and a cancellation policy taken from its arguments.
 * Each optional title key shows or hides its heading, and each optional string list fills a
 * RecyclerView through its own PolicyInfoAdapter. The header text becomes a combined label when
 * both lists have items, and the top title otherwise. The confirm button is handed to a
 * ViewClickHandler, and the dialog gets a BottomSheetShowListener.
 */
package app.booking.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.PolicyInfoAdapter;
import app.bottomsheet.HtmlBottomSheet;
import app.bottomsheet.ViewClickHandler;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melnoto.evapp.R;

import java.util.ArrayList;

public final class BookingPolicyBottomSheet extends BottomSheetDialogFragment {
    public static final int THEME_FLAG = 0;

    /**
     * Created only when the matching list key is present in the arguments; otherwise left null.
     */
    public PolicyInfoAdapter bookingPolicyAdapter;
    /**
     * Same rule as the booking adapter, keyed on CANCELLATION_POLICY_LIST.
     */
    public PolicyInfoAdapter cancellationPolicyAdapter;
    public HtmlBottomSheet.HtmlListener confirmListener;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_policy_info_bottom_sheet, viewGroup, false);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Applies the BottomSheetDialog style; getTheme() in onCreateDialog then returns it.
        setStyle(0, R.style.BottomSheetDialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = new BottomSheetDialog(getContext(), getTheme());
        // Set before the dialog is returned, so it fires when the dialog is first shown.
        dialog.setOnShowListener(new BottomSheetShowListener(this));
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Both null checks skip the window flag when there is no dialog or no window.
        Dialog dialog = getDialog();
        if(dialog != null){
            Window window = dialog.getWindow();
            if(window != null){
                window.addFlags(67108864);
            }
        }
        View rootView = getView();
        ((Button) (rootView == null ? null : rootView.findViewById(R.id.bottom_sheet_confirm_button))).setOnClickListener(
                new ViewClickHandler(this)
        );
        // Without arguments, no title, list or header is changed from the layout.
        Bundle arguments = getArguments();
        if (arguments != null) {
            boolean string_found = arguments.containsKey("POLICY_TITLE");
            // Stays empty unless POLICY_TITLE is non-empty; it is used for the header at the end.
            CharSequence charSequence = "";
            if (string_found) {
                String title = arguments.getString("POLICY_TITLE");
                // A null or empty title hides the heading.
                boolean title_flag = title == null || title.length() == 0;
                if (!title_flag) {
                    View v = getView();
                    ((TextView) (v == null ? null : v.findViewById(R.id.title_tv_policy_info))).setVisibility(View.VISIBLE);
                    View v2 = getView();
                    ((TextView) (v2 == null ? null : v2.findViewById(R.id.title_tv_policy_info))).setText(title);
                    charSequence = title;
                } else {
                    View v = getView();
                    ((TextView) (v == null ? null : v.findViewById(R.id.title_tv_policy_info))).setVisibility(View.GONE);
                }
            }
            // Same rule for the cancellation heading, but its text is not reused for the header.
            if (arguments.containsKey("POLICY_TITLE_BOTTOM")) {
                String title2 = arguments.getString("POLICY_TITLE_BOTTOM");
                boolean flag2 = title2 == null || title2.length() == 0;
                if (!flag2) {
                    View v = getView();
                    ((TextView) (v == null ? null : v.findViewById(R.id.title_tv_cancellation_policy_info))).setVisibility(View.VISIBLE);
                    View v2 = getView();
                    ((TextView) (v2 == null ? null : v2.findViewById(R.id.title_tv_cancellation_policy_info))).setText(title2);
                } else {
                    View v = getView();
                    ((TextView) (v == null ? null : v.findViewById(R.id.title_tv_cancellation_policy_info))).setVisibility(View.GONE);
                }
            }
            boolean booking_list_found = false;
            if (arguments.containsKey("BOOKING_POLICY_LIST")) {
                ArrayList<String> booking_policy_list = arguments.getStringArrayList("BOOKING_POLICY_LIST");
                // True only for a non-null, non-empty list; a null list still gets an adapter over
                // an empty list.
                booking_list_found = (booking_policy_list != null) && (booking_policy_list.size() > 0);
                if (booking_policy_list == null) {
                    booking_policy_list = new ArrayList<>();
                }
                bookingPolicyAdapter = new PolicyInfoAdapter(booking_policy_list);
                View v = getView();
                ((RecyclerView) (v == null ? null : v.findViewById(R.id.content_text_list))).setAdapter(bookingPolicyAdapter);
                View v2 = getView();
                ((RecyclerView) (v2 == null ? null : v2.findViewById(R.id.content_text_list))).setLayoutManager(new LinearLayoutManager(getActivity()));
            }
            boolean cancellation_list_found = false;
            if (arguments.containsKey("CANCELLATION_POLICY_LIST")) {
                ArrayList<String> cancellation_policy_list = arguments.getStringArrayList("CANCELLATION_POLICY_LIST");
                cancellation_list_found = (cancellation_policy_list != null) && (cancellation_policy_list.size() > 0);
                ArrayList<String> policy_list = cancellation_policy_list;
                if (policy_list == null) {
                    policy_list = new ArrayList<>();
                }
                cancellationPolicyAdapter = new PolicyInfoAdapter(policy_list);
                View v = getView();
                ((RecyclerView) (v == null ? null : v.findViewById(R.id.cancellation_policy_text))).setAdapter(cancellationPolicyAdapter);
                View v2 = getView();
                ((RecyclerView) (v2 == null ? null : v2.findViewById(R.id.cancellation_policy_text))).setLayoutManager(new LinearLayoutManager(getActivity()));
            }
            // Example: two booking items and one cancellation item give the combined label. A
            // booking list alone, with POLICY_TITLE set to Terms, gives the header Terms.
            if (booking_list_found && cancellation_list_found) {
                // both Booking and Cancellation policy shown in single title
                View v = getView();
                ((TextView) (v == null ? null : v.findViewById(R.id.tv_title))).setText("Booking & Cancellation Policy");
            } else {
                // The top heading is made invisible here even if it was set visible above, so the
                // title shows only in the header while the heading keeps its space.
                View v = getView();
                ((TextView) (v == null ? null : v.findViewById(R.id.tv_title))).setText(charSequence);
                View v2 = getView();
                ((TextView) (v2 == null ? null : v2.findViewById(R.id.title_tv_policy_info))).setVisibility(View.INVISIBLE);
            }
        }


    }
}
