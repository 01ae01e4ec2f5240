/*
 * Error-sheet listener whose click asks the charging summary fragment to finish its activity
 * through the fragment's own finishActivity method.
 */
package app.charger.ui;

import app.bottomsheet.ErrorBottomSheet;

public final class OkClickListener implements ErrorBottomSheet.ErrorListener {
    public final ChargingSummaryFragment fragment;

    public OkClickListener(ChargingSummaryFragment chargingSummaryFragment) {
        this.fragment = chargingSummaryFragment;
    }

    @Override  // app.bottomsheet.ErrorBottomSheet.ErrorListener
    public final void onClick() {
        this.fragment.finishActivity();
    }
}
