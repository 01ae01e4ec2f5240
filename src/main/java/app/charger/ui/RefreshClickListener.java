/*
 * Ends the charging summary screen when the general error sheet's button is pressed, through the
 * fragment's finishActivity.
 */
package app.charger.ui;

import app.bottomsheet.GeneralErrorSheet;

public final class RefreshClickListener implements GeneralErrorSheet.GeneralErrorListener {

    public final ChargingSummaryFragment screen;

    public RefreshClickListener(ChargingSummaryFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick() {
          screen.finishActivity();
    }
}
