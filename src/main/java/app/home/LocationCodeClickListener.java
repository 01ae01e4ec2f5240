/*
 * Reports the station's location code to the sheet's status listener when both exist, then
 * dismisses the sheet in every case.
 */
package app.home;

import android.view.View;

import com.melnoto.evapp.features.stationdetail.model.Location;

import java.util.Objects;

public final class LocationCodeClickListener implements View.OnClickListener {
    public final ChargingStationBottomSheet fragment;

    public LocationCodeClickListener(ChargingStationBottomSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.listener != null && (fragment.stationLocation != null ? fragment.stationLocation.getLocationCode() : null) != null) {
            ChargingStationBottomSheet.StatusListener statusListener = fragment.listener;
            if (statusListener != null) {
                Location location = fragment.stationLocation;
                String locationCode = location == null ? null : location.getLocationCode();
                // The outer condition already found a non-null code on this station, so this
                // restates that requirement.
                Objects.requireNonNull(locationCode);
                statusListener.onStatusSelected(locationCode);
            }
        }
        // Runs even when no code was reported, so a tap always closes the sheet.
        fragment.dismiss();
    }
}
