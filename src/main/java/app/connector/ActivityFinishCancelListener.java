/*
 * Closes the tariff breakup screen when the error sheet's button is pressed;
 * TariffBreakupResultObserver attaches it when an API error has errorType "1001".
 */
package app.connector;

import app.bottomsheet.ErrorBottomSheet;

import com.melnoto.evapp.features.tariffbreakup.TariffBreakupActivity;

public final class ActivityFinishCancelListener implements ErrorBottomSheet.ErrorListener {
    public final TariffBreakupActivity activity;

    public ActivityFinishCancelListener(TariffBreakupActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
