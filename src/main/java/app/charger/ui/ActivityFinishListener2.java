/*
 * Closes the hosting activity when the user taps the error bottom sheet's button, by calling
 * finish() on the fragment's mActivity.
 */
package app.charger.ui;

import android.app.Activity;

import app.bottomsheet.ErrorBottomSheet;

public final class ActivityFinishListener2 implements ErrorBottomSheet.ErrorListener {
    public final ConnectChargerFragment fragment;

    public ActivityFinishListener2(ConnectChargerFragment thisFragment) {
        this.fragment = thisFragment;
    }

    @Override
    public void onClick() {
        Activity activity = fragment.mActivity;
        activity.finish();
    }
}
