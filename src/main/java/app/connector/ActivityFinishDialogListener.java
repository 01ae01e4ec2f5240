/*
 * Closes the tariff breakup screen when the general error sheet's button is pressed;
 * TariffBreakupResultObserver attaches it for API errors whose errorType matches none of its four
 * codes.
 */
package app.connector;

import app.bottomsheet.GeneralErrorSheet;

import com.melnoto.evapp.features.tariffbreakup.TariffBreakupActivity;

public final class ActivityFinishDialogListener implements GeneralErrorSheet.GeneralErrorListener {
    public final TariffBreakupActivity activity;

    public ActivityFinishDialogListener(TariffBreakupActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
