/*
 * Error-sheet button listener that closes the host fragment's activity, reading it from the
 * fragment's mActivity field at click time, not at construction.
 */
package app.charger.ui;

import android.app.Activity;

import app.bottomsheet.GeneralErrorSheet;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityFinisher implements GeneralErrorSheet.GeneralErrorListener {

    public final ConnectChargerFragment host;

    public ActivityFinisher(ConnectChargerFragment host2) {
        this.host = host2;
    }

    @Override
    public void onClick() {
        Activity activity;
        ConnectChargerFragment chargerFragment = this.host;
        activity = chargerFragment.mActivity;
        if (activity != null) {
            activity.finish();
            return;
        }
        // Reached only while mActivity is still null; the click then throws instead of finishing
        // anything.
        Intrinsics.throwUninitializedPropertyAccessException("mActivity");
        throw null;
    }
}
