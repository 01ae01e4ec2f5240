/*
 * Closes the screen when an error sheet is clicked, by finishing the activity an
 * EstimationFragment holds.
 */
package app.charger.ui;

import android.app.Activity;

import app.bottomsheet.ErrorBottomSheet;
import kotlin.jvm.internal.Intrinsics;

public final class DialogFinishListenerFour implements ErrorBottomSheet.ErrorListener {
    public final EstimationFragment owner;

    /** Finishes the host activity. */
    @Override
    public void onClick() {
        Activity activity = owner.mActivity;
        if (activity != null) {
            activity.finish();
        } else {
            // A missing activity throws as an uninitialized property rather than being ignored.
            Intrinsics.throwUninitializedPropertyAccessException("mActivity");
            throw null;
        }
    }

    public DialogFinishListenerFour(EstimationFragment owner) {
        this.owner = owner;
    }
}
