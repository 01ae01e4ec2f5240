/*
 * Lets an error sheet's click close the screen by finishing the activity held by a
 * PleaseWaitFragment.
 */
package app.charger.ui;

import android.app.Activity;

import app.bottomsheet.ErrorBottomSheet;
import kotlin.jvm.internal.Intrinsics;

public final class DialogFinishListenerTwo implements ErrorBottomSheet.ErrorListener {
    public final PleaseWaitFragment owner;

    /** Finishes the host activity. */
    @Override
    public void onClick() {
        Activity activity = owner.mActivity;
        if (activity != null) {
            activity.finish();
        } else {
            // An unset activity throws as an uninitialized property instead of being skipped.
            Intrinsics.throwUninitializedPropertyAccessException("mActivity");
            throw null;
        }
    }

    public DialogFinishListenerTwo(PleaseWaitFragment owner) {
        this.owner = owner;
    }
}
