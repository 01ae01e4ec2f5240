/*
 * Finishes the OTP fragment's host activity when the error sheet reports a click, and throws an
 * uninitialized-property exception naming mActivity if the fragment never set it.
 */
package app.payment.ui;

import android.app.Activity;

import app.bottomsheet.ErrorBottomSheet;
import kotlin.jvm.internal.Intrinsics;


public final class ActivityFinishListener implements ErrorBottomSheet.ErrorListener {

    public final OtpFragment fragment;

    public ActivityFinishListener(OtpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick() {
        Activity mActivity = this.fragment.mActivity;
        if (mActivity != null) {
            mActivity.finish();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mActivity");
            throw null;
        }
    }
}
