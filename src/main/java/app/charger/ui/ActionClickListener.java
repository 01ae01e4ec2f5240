/*
 * GeneralErrorSheet callback that holds a ChargingSummaryFragment; each click on the sheet calls
 * the fragment's finishActivity().
 */
package app.charger.ui;

import app.bottomsheet.GeneralErrorSheet;

public final class ActionClickListener implements GeneralErrorSheet.GeneralErrorListener {
    public final ChargingSummaryFragment target;

    public ActionClickListener(ChargingSummaryFragment chargingSummaryFragment) {
        this.target = chargingSummaryFragment;
    }

    @Override
    public final void onClick() {
        this.target.finishActivity();
    }
}
