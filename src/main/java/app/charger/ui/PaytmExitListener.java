/*
 * Closes the activity of the ChargingSummaryFragment when the error sheet's button is pressed.
 */
package app.charger.ui;

import app.bottomsheet.ErrorBottomSheet;

public final class PaytmExitListener implements ErrorBottomSheet.ErrorListener {
    public final ChargingSummaryFragment host;

    public PaytmExitListener(ChargingSummaryFragment host) {
        this.host = host;
    }

    @Override
    public void onClick() {
        host.finishActivity();
    }
}
