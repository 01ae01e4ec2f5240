/*
 * Error-sheet listener that, on click, finishes the charging summary fragment's host activity,
 * cast to ChargerActivity.
 */
package app.charger.ui;

import com.melnoto.evapp.features.charger.ChargerActivity;
import kotlin.jvm.internal.Intrinsics;
import app.bottomsheet.ErrorBottomSheet;
import base.ui.BaseActivity;

public final class ChargerActivityFinishListener implements ErrorBottomSheet.ErrorListener {
    public final ChargingSummaryFragment fragment;

    public ChargerActivityFinishListener(ChargingSummaryFragment chargingSummaryFragment) {
        this.fragment = chargingSummaryFragment;
    }

    @Override // app.bottomsheet.ErrorBottomSheet.ErrorListener
    public final void onClick() {
        ChargingSummaryFragment chargingSummaryFragment = this.fragment;
        BaseActivity mActivity = chargingSummaryFragment.mActivity;
        // mActivity is read like a Kotlin lateinit property, so reading it before the fragment
        // assigns it throws UninitializedPropertyAccessException instead of finishing anything.
        if (mActivity != null) {
            ((ChargerActivity) mActivity).finish();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mActivity");
            throw null;
        }
    }
}
