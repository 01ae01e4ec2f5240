/*
 * Finishes the station detail activity when the general error sheet's button is clicked;
 * StationDetailObserver attaches it for error types outside its known set.
 */
package app.stationdetail;

import app.bottomsheet.GeneralErrorSheet;

import com.melnoto.evapp.features.stationdetail.ChargingStationDetailActivity;

public final class GeneralErrorDismissListener implements GeneralErrorSheet.GeneralErrorListener {
    public final ChargingStationDetailActivity activity;

    public GeneralErrorDismissListener(ChargingStationDetailActivity chargingStationDetailActivity) {
        this.activity = chargingStationDetailActivity;
    }

    @Override
    public void onClick() {
        this.activity.finish();
    }
}
