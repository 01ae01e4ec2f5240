/*
 * Handles the two buttons of the booking success fragment, chosen by an action code. Action 0
 * changes the status bar to the accent color, empties the shared view model's available slots, and
 * posts true to its isPaymentEnabled event. Any other action opens the home screen.
 */
package app.booking.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.Fragment;

import base.ui.SingleLiveEvent;
import com.melnoto.evapp.features.booking.model.TimeSlot;
import com.melnoto.evapp.features.home.HomeActivity;

import in.juspay.hypersdk.R;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class SuccessFragmentClickListener implements View.OnClickListener {
    /**
     * 0 selects the slot-reset path; every other value goes to the home screen.
     */
    public final int action;
    public final BookingSuccessFragment fragment;

    public SuccessFragmentClickListener(BookingSuccessFragment bookingSuccessFragment, int action) {
        this.action = action;
        this.fragment = bookingSuccessFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                BookingSuccessFragment successFragment = this.fragment;
                Intrinsics.checkNotNullParameter(successFragment, "this$0");
                Window window = null;
                Activity activity = successFragment.getActivity();
                // With no activity or window, all window changes are skipped and only the view
                // model steps run.
                if (activity != null) {
                    window = activity.getWindow();
                }
                if (window != null) {
                    window.addFlags(Integer.MIN_VALUE);
                }
                if (window != null) {
                    window.clearFlags(67108864);
                }
                if (window != null) {
                    // Replaces the white status bar that the fragment set in onViewCreated with
                    // the accent color.
                    window.setStatusBarColor(successFragment.getResources().getColor(R.color.colorAccent));
                }
                BookingViewModel2 bookingViewModel2 = successFragment.viewModel;
                ArrayList<TimeSlot> arrayList;
                // A null view model, which happens when the fragment attached with no activity,
                // skips both the clear and the post.
                if (bookingViewModel2 != null && (arrayList = bookingViewModel2.availableSlots) != null) {
                    arrayList.clear();
                }
                BookingViewModel2 bookingViewModel22 = successFragment.viewModel;
                SingleLiveEvent<Boolean> singleLiveEvent = bookingViewModel22 == null ? null : bookingViewModel22.isPaymentEnabled;
                if (singleLiveEvent != null) {
                    // postValue hands the value to the main thread later, so observers see it
                    // after this click returns.
                    singleLiveEvent.postValue(Boolean.TRUE);
                    return;
                }
                return;
            default:
                Fragment hostFragment = this.fragment;
                Intrinsics.checkNotNullParameter(hostFragment, "this$0");
                Intent intent = new Intent(hostFragment.getActivity(), HomeActivity.class);
                intent.addFlags(67108864);
                intent.addFlags(536870912);
                // Started through the fragment rather than an activity, with the same two intent
                // flags that the success activity's home action uses.
                hostFragment.startActivity(intent);
                return;
        }
    }
}
