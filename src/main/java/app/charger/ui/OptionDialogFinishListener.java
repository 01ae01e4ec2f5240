/*
 * Lets a general error sheet's click close the screen by finishing the activity held by a
 * PleaseWaitFragment.
 */
package app.charger.ui;

import android.app.Activity;

import app.bottomsheet.GeneralErrorSheet;
import kotlin.jvm.internal.Intrinsics;

public final class OptionDialogFinishListener implements GeneralErrorSheet.GeneralErrorListener {
    public final PleaseWaitFragment owner;

    /** Finishes the host activity. */
    @Override
    public void onClick() {
        Activity activity = owner.mActivity;
        if (activity != null) {
            activity.finish();
        } else {
            // An unset activity throws as an uninitialized property rather than being ignored.
            Intrinsics.throwUninitializedPropertyAccessException("mActivity");
            throw null;
        }
    }

    public OptionDialogFinishListener(PleaseWaitFragment owner) {
        this.owner = owner;
    }
}
