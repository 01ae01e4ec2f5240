/*
 * Opens the station detail screen when a status is chosen in the bottom sheet, passing the
 * location id under the LOCATION_ID extra, then dismisses the fragment's bottom sheet.
 */
package app.home.observers;

import android.content.Intent;

import app.home.ChargingStationBottomSheet;

import com.melnoto.evapp.features.stationdetail.ChargingStationDetailActivity;

public final class StationSheetListener implements ChargingStationBottomSheet.StatusListener {
	public final HomeMapFragment fragment;

	@Override
	public void onStatusSelected(String locationId) {
		Intent intent = new Intent(this.fragment.getActivity(), ChargingStationDetailActivity.class);
		intent.putExtra("LOCATION_ID", locationId);
		fragment.startActivity(intent);
		fragment.bottomSheetFragment.dismiss();
	}

	public StationSheetListener(HomeMapFragment fragment) {
		this.fragment = fragment;
	}
}
