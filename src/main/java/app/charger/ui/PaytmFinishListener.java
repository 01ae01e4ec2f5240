/*
 * Finishes the activity held by ChargeEstimationFragment when the error sheet's button is pressed.
 * It throws instead if that fragment's mActivity was never assigned.
 */
package app.charger.ui;

import android.app.Activity;

import app.bottomsheet.ErrorBottomSheet;
import kotlin.jvm.internal.Intrinsics;

public final class PaytmFinishListener implements ErrorBottomSheet.ErrorListener {
    public final ChargeEstimationFragment host;

    public PaytmFinishListener(ChargeEstimationFragment host) {
        this.host = host;
    }

    @Override
    public void onClick() {
        Activity activity = host.mActivity;
        if (activity != null) {
            activity.finish();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mActivity");
            throw null;
        }
    }
}
