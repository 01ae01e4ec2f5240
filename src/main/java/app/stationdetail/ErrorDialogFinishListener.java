/*
 * Closes the station detail activity when the user taps the error sheet's button;
 * StationDetailObserver attaches it for the error type "0001".
 */
package app.stationdetail;

import app.bottomsheet.ErrorBottomSheet;

import com.melnoto.evapp.features.stationdetail.ChargingStationDetailActivity;

public final class ErrorDialogFinishListener implements ErrorBottomSheet.ErrorListener {
    public final ChargingStationDetailActivity activity;

    public ErrorDialogFinishListener(ChargingStationDetailActivity chargingStationDetailActivity) {
        this.activity = chargingStationDetailActivity;
    }

    @Override
    public void onClick() {
        this.activity.finish();
    }
}
