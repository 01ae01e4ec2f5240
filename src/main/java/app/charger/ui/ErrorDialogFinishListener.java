/*
 * ErrorBottomSheet callback that, on click, finishes the activity held in the PleaseWaitFragment's
 * mActivity; ResultDispatcher attaches it to the sheet for error type 1099.
 */
package app.charger.ui;

import android.app.Activity;

import app.bottomsheet.ErrorBottomSheet;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorDialogFinishListener implements ErrorBottomSheet.ErrorListener {
    public final PleaseWaitFragment fragment;

    public ErrorDialogFinishListener(PleaseWaitFragment pleaseWaitFragment) {
        this.fragment = pleaseWaitFragment;
    }

    @Override
    public final void onClick() {
        Activity baseActivity = this.fragment.mActivity;
        if (baseActivity != null) {
            baseActivity.finish();
        } else {
            // The fragment's activity was never assigned, so this throws
            // UninitializedPropertyAccessException for mActivity rather than finishing anything.
            Intrinsics.throwUninitializedPropertyAccessException("mActivity");
            throw null;
        }
    }
}
