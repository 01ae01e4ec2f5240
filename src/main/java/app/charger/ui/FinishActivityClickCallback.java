/*
 * Error sheet listener that finishes the activity held by a PleaseWaitFragment when its button is
 * clicked.
 */
package app.charger.ui;

import android.app.Activity;
import app.bottomsheet.ErrorBottomSheet;
import kotlin.jvm.internal.Intrinsics;

public final class FinishActivityClickCallback implements ErrorBottomSheet.ErrorListener {
    public final PleaseWaitFragment host;

    public FinishActivityClickCallback(PleaseWaitFragment pleaseWaitFragment) {
        this.host = pleaseWaitFragment;
    }

    @Override // app.bottomsheet.ErrorBottomSheet.ErrorListener

    public void onClick() {
        // mActivity must already be set; if it is null, the click throws the uninitialised
        // property exception instead.
        Activity activity = this.host.mActivity;
        if (activity != null) {
            activity.finish();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mActivity");
            throw null;
        }
    }
}
