/*
 * Same behavior as ActivityFinisher: when the error sheet's button is clicked, it finishes the
 * activity held in the host fragment's mActivity field, read at the moment of the click.
 */
package app.charger.ui;

import android.app.Activity;

import app.bottomsheet.GeneralErrorSheet;

import kotlin.jvm.internal.Intrinsics;

public final class DialogActivityFinisher implements GeneralErrorSheet.GeneralErrorListener {

    public final ConnectChargerFragment host;

    public DialogActivityFinisher(ConnectChargerFragment host2) {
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
        // A null mActivity ends in an uninitialized-property exception, so the field must be set
        // before the click.
        Intrinsics.throwUninitializedPropertyAccessException("mActivity");
        throw null;
    }
}
