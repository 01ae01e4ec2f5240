package app.charger.ui;

import android.app.Activity;

import app.bottomsheet.ErrorBottomSheet;
import kotlin.jvm.internal.Intrinsics;

public final class PaytmFinishListener implements ErrorBottomSheet.ErrorListener {
    public final ActivityHolder host;

    public PaytmFinishListener(ActivityHolder host) {
        this.host = host;
    }

    @Override
    public void onClick() {
        // Throws UninitializedPropertyAccessException when the holder's activity was never set.
        Activity activity = host.activity;
        if (activity != null) {
            activity.finish();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mActivity");
            throw null;
        }
    }
}
