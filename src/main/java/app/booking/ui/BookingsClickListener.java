/*
 * Click handler for ViewBookingsActivity whose behaviour is fixed by an action code given at
 * construction. It reads the activity's bookingPolicy and cancellationPolicy at click time, not
 * when the listener is built, so text loaded after the listener is attached is still shown.
 */
package app.booking.ui;

import android.os.Bundle;
import android.view.View;

import com.melnoto.evapp.features.booking.ViewBookingsActivity;

import java.util.ArrayList;

public final class BookingsClickListener implements View.OnClickListener {
    public final int action;
    public final ViewBookingsActivity activity;

    public BookingsClickListener(ViewBookingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    // Action 0 shows the booking and cancellation policies, any other action goes back
    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                ArrayList<String> bookingPolicyList = new ArrayList<>();
                // Each list always holds exactly one entry. A null policy becomes an empty string,
                // so the sheet gets a one-item list rather than an empty one.
                bookingPolicyList.add(activity.bookingPolicy != null ? activity.bookingPolicy : "");

                ArrayList<String> cancellationPolicyList = new ArrayList<>();
                cancellationPolicyList.add(activity.cancellationPolicy != null ? activity.cancellationPolicy : "");

                BookingPolicyBottomSheet bottomSheetFragment = new BookingPolicyBottomSheet();
                // The sheet can only find its titles and lists under these exact key strings.
                Bundle bundle = new Bundle();
                bundle.putString("POLICY_TITLE", "Booking Policy");
                bundle.putString("POLICY_TITLE_BOTTOM", "Cancellation Policy");
                bundle.putStringArrayList("BOOKING_POLICY_LIST", bookingPolicyList);
                bundle.putStringArrayList("CANCELLATION_POLICY_LIST", cancellationPolicyList);
                bottomSheetFragment.setArguments(bundle);
                // The null tag adds the fragment untagged, so it can't be found later with
                // findFragmentByTag.
                bottomSheetFragment.show(activity.getSupportFragmentManager(), null);
                return;
            default:
                activity.onBackPressed();
                return;
        }
    }

}
