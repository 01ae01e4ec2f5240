/*
 * GeneralErrorSheet callback that, on click, finishes the activity held in the mActivity field of
 * the ChargeEstimationFragment it wraps.
 */
package app.charger.ui;

import android.app.Activity;

import app.bottomsheet.GeneralErrorSheet;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityFinishClickListener2 implements GeneralErrorSheet.GeneralErrorListener {
    public final ChargeEstimationFragment host;

    public ActivityFinishClickListener2(ChargeEstimationFragment chargeEstimationFragment) {
        this.host = chargeEstimationFragment;
    }

    @Override
    public void onClick() {
        Activity baseActivity = this.host.mActivity;
        if (baseActivity != null) {
            baseActivity.finish();
        } else {
            // mActivity was never assigned, so instead of finishing, this throws Kotlin's
            // UninitializedPropertyAccessException naming the property.
            Intrinsics.throwUninitializedPropertyAccessException("mActivity");
            throw null;
        }
    }
}
