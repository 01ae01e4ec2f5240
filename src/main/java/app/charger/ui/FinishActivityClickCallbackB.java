/*
 * General error sheet listener that finishes the activity of a PleaseWaitFragment when clicked.
 */
package app.charger.ui;

import android.app.Activity;
import app.bottomsheet.GeneralErrorSheet;
import kotlin.jvm.internal.Intrinsics;

public final class FinishActivityClickCallbackB implements GeneralErrorSheet.GeneralErrorListener {
    public final PleaseWaitFragment host;

    public FinishActivityClickCallbackB(PleaseWaitFragment pleaseWaitFragment) {
        this.host = pleaseWaitFragment;
    }

    @Override // app.bottomsheet.GeneralErrorSheet.GeneralErrorListener

    public void onClick() {
        // The host's mActivity must be set by now; a null value throws the uninitialised property
        // exception.
        Activity activity = this.host.mActivity;
        if (activity != null) {
            activity.finish();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mActivity");
            throw null;
        }
    }
}
