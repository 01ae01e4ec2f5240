/*
 * Closes the host screen when the error sheet's button is pressed, by finishing the activity held
 * by the given charge estimation fragment.
 */
package app.charger.ui;

import android.app.Activity;

import app.bottomsheet.ErrorBottomSheet;

public final class ActivityFinishClickListener implements ErrorBottomSheet.ErrorListener {
    public final ChargeEstimationFragment activityHolder;

    public ActivityFinishClickListener(ChargeEstimationFragment activityHolder) {
        this.activityHolder = activityHolder;
    }

    @Override
    public void onClick() {
        Activity activity = activityHolder.mActivity;
        activity.finish();
    }
}
