/*
 * Closes the screen when its error sheet is clicked: onClick finishes the activity held in the
 * owning fragment's mActivity.
 */
package app.charger.ui;

import android.app.Activity;

import app.bottomsheet.ErrorBottomSheet;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityFinishClickListener3 implements ErrorBottomSheet.ErrorListener {
    public final PleaseWaitFragment owner;

    public ActivityFinishClickListener3(PleaseWaitFragment chargingActivityHolder) {
        this.owner = chargingActivityHolder;
    }

	@Override
	public void onClick() {
		Activity activity;
		activity = owner.mActivity;
		// A null activity raises the Kotlin uninitialized-property exception instead of finishing.
		if (activity == null) {
			Intrinsics.throwUninitializedPropertyAccessException("mActivity");
			throw null;
		} else {
			activity.finish();
		}
	}
}
