/*
 * Click handler shared by two estimation-screen controls, chosen by caseIndex: 0 toggles the
 * split-charge list and its information messages, and any other value submits the reservation
 * through the fragment. Expanding is done here view by view, while collapsing is handed to the
 * fragment's hideEstimateViews. Every view is looked up afresh through getView() on each access,
 * so the fragment's view must exist when a click arrives.
 */
package app.charger.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnoto.evapp.R;
import kotlin.jvm.internal.Intrinsics;

public final class DropdownToggleClickListener implements View.OnClickListener {
    /**
     * Fixed at construction and selects the branch in onClick; only 0 is treated specially.
     */
    public final int caseIndex;
    public final EstimationFragment fragment;

    public DropdownToggleClickListener(EstimationFragment fragment2, int i) {
        this.caseIndex = i;
        this.fragment = fragment2;
    }

    @Override
    public final void onClick(View v) {
        switch (this.caseIndex) {
            case 0:
                EstimationFragment this$0 = this.fragment;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                View view2 = this$0.getView();
                // The list's visibility is the toggle state: GONE means collapsed, so this click
                // expands it, while VISIBLE or INVISIBLE takes the collapse path below.
                if (((RecyclerView) (view2 == null ? null : view2.findViewById(R.id.split_recyclerview))).getVisibility() == View.GONE) {
                    // The arrow is switched to point up to match the list that is about to be
                    // shown.
                    View view3 = this$0.getView();
                    ((ImageView) (view3 == null ? null : view3.findViewById(R.id.dropdown_arrow))).setImageResource(R.drawable.img_exp_up_arrow);
                    View view4 = this$0.getView();
                    ((RecyclerView) (view4 == null ? null : view4.findViewById(R.id.split_recyclerview))).setVisibility(View.VISIBLE);
                    ChargingBookingViewModel chargingBookingViewModel = this$0.viewModel;
                    // Intrinsics.areEqual tolerates null, so a missing view model or coupon code
                    // counts as not 'Paytm' and falls through. For the 'Paytm' coupon, the three
                    // info messages get highlighted text from buildHighlightedText and are made
                    // visible, and the return skips the general path.
                    if (Intrinsics.areEqual(chargingBookingViewModel == null ? null : chargingBookingViewModel.couponCode, "Paytm")) {
                        View view5 = this$0.getView();
                        ((TextView) (view5 == null ? null : view5.findViewById(R.id.info_message_charge))).setVisibility(View.VISIBLE);
                        View view6 = this$0.getView();
                        ((TextView) (view6 == null ? null : view6.findViewById(R.id.info_message_charge))).setText(this$0.buildHighlightedText(R.string.charges_exclusive_discount));
                        View view7 = this$0.getView();
                        ((TextView) (view7 == null ? null : view7.findViewById(R.id.info_message_charge_actual_consumption))).setText(this$0.buildHighlightedText(R.string.charges_shown_estimated_only));
                        View view8 = this$0.getView();
                        ((TextView) (view8 == null ? null : view8.findViewById(R.id.info_message_security_deposit))).setText(this$0.buildHighlightedText(R.string.security_deposit_info));
                        View view9 = this$0.getView();
                        ((TextView) (view9 == null ? null : view9.findViewById(R.id.info_message_charge_actual_consumption))).setVisibility(View.VISIBLE);
                        View view10 = this$0.getView();
                        ((TextView) (view10 != null ? view10.findViewById(R.id.info_message_security_deposit) : null)).setVisibility(View.VISIBLE);
                        return;
                    }
                    // Path for any coupon other than 'Paytm': the charge message is made visible
                    // first, then all three messages are filled with highlighted text, and the
                    // other two are shown.
                    View view11 = this$0.getView();
                    ((TextView) (view11 == null ? null : view11.findViewById(R.id.info_message_charge))).setVisibility(View.VISIBLE);
                    View view12 = this$0.getView();
                    ((TextView) (view12 == null ? null : view12.findViewById(R.id.info_message_charge))).setText(this$0.buildHighlightedText(R.string.charges_exclusive_discount));
                    View view13 = this$0.getView();
                    ((TextView) (view13 == null ? null : view13.findViewById(R.id.info_message_charge_actual_consumption))).setText(this$0.buildHighlightedText(R.string.charges_shown_estimated_only));
                    View view14 = this$0.getView();
                    ((TextView) (view14 == null ? null : view14.findViewById(R.id.info_message_security_deposit))).setText(this$0.buildHighlightedText(R.string.security_deposit_info));
                    View view15 = this$0.getView();
                    ((TextView) (view15 == null ? null : view15.findViewById(R.id.info_message_charge_actual_consumption))).setVisibility(View.VISIBLE);
                    View view16 = this$0.getView();
                    ((TextView) (view16 != null ? view16.findViewById(R.id.info_message_security_deposit) : null)).setVisibility(View.VISIBLE);
                    return;
                }
                // The list was already showing, so the fragment collapses it.
                this$0.hideEstimateViews();
                return;
            // Any caseIndex other than 0, for example 1, lands here and starts the reservation
            // submission.
            default:
                EstimationFragment this$02 = this.fragment;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                this$02.submitReservation();
                return;
        }
    }
}
