/*
 * Error-sheet listener that closes the host activity of a please-wait fragment when the sheet's
 * button is clicked.
 */
package app.charger.ui;

import android.app.Activity;

import app.bottomsheet.ErrorBottomSheet;
import kotlin.jvm.internal.Intrinsics;

public final class FinishActivityClickListener implements ErrorBottomSheet.ErrorListener {
    public final PleaseWaitFragment fragment;

    public FinishActivityClickListener(PleaseWaitFragment viewresetSecurityPinFragment2) {
        this.fragment = viewresetSecurityPinFragment2;
    }

    @Override  // app.bottomsheet.ErrorBottomSheet.ErrorListener
    public void onClick() {
        Activity mActivity = this.fragment.mActivity;
        // An unassigned mActivity raises UninitializedPropertyAccessException, so finish() is only
        // reached once an activity is set.
        if (mActivity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mActivity");
            throw null;
        }
        mActivity.finish();
    }
}
