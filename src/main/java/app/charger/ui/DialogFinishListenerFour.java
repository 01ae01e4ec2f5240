package app.charger.ui;

import android.app.Activity;

import app.bottomsheet.ErrorBottomSheet;

public final class DialogFinishListenerFour implements ErrorBottomSheet.ErrorListener {
    public final ChargingEstimateFragment owner;

    /** Finishes the host activity. */
    @Override
    public void onClick() {
        // If the activity field is unset, the click ends in an exception instead of silently doing
        // nothing.
        Activity activity = owner.activity;
        if (activity != null) {
            activity.finish();
        } else {
            q.d_2.r("mActivity");
            throw null;
        }
    }

    public DialogFinishListenerFour(ChargingEstimateFragment owner) {
        this.owner = owner;
    }
}
