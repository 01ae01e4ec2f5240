/*
 * Click handler that hides the activity's station_overview_coach view by setting it to GONE, which
 * also removes the view from layout.
 */
package app.stationdetail;

import android.view.View;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.stationdetail.ChargingStationDetailActivity;

/*
 * Hides the station overview coach mark.
 */
public final class CoachHideClickListener implements android.view.View.OnClickListener {

    /**
     * Chooses a branch in onClick. Either branch, for 0 or any other value, ends by hiding the
     * same coach view.
     */
    public final int mode;
    public final ChargingStationDetailActivity activity;

    public CoachHideClickListener(ChargingStationDetailActivity activityParam, int modeParam) {
        mode = modeParam;
        activity = activityParam;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (mode) {
            case 0: {
                ChargingStationDetailActivity chargingStationDetailActivity = activity;
                int i = ChargingStationDetailActivity.DEFAULT_INDEX;
                // The coach view must exist in the activity's current layout, or findViewById
                // returns null and this call throws.
                chargingStationDetailActivity.findViewById(R.id.station_overview_coach).setVisibility(View.GONE);
                break;
            }
            default: {
                ChargingStationDetailActivity chargingStationDetailActivity = activity;
                int i2 = ChargingStationDetailActivity.DEFAULT_INDEX;
                chargingStationDetailActivity.findViewById(R.id.station_overview_coach).setVisibility(View.GONE);
                break;
            }
        }
    }
}
