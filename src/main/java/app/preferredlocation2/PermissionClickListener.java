/*
 * Handles a click on the vehicle-info permission screen in one of two ways chosen by mode. Mode 0
 * opens VehicleInfoActivity and closes the current screen. Any other mode hands off to the
 * activity's openSkippedVehicleInfo.
 */
package app.preferredlocation2;

import android.content.Intent;
import android.view.View;

import com.melnoto.evapp.features.registration.vehicleinfo.VehicleInfoActivity;
import com.melnoto.evapp.features.registration.vehicleinfo.VehicleInfoPermissionActivity;

public final class PermissionClickListener implements View.OnClickListener {
    public final int mode;
    public final VehicleInfoPermissionActivity activity;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                VehicleInfoPermissionActivity activity = this.activity;
                int i = VehicleInfoPermissionActivity.defaultValue;
                VehicleInfoPermissionActivity vehicleInfoPermissionActivity = activity;
                // The new intent replaces the activity's own intent, so the extra is added to that
                // stored intent and the same object is then started.
                vehicleInfoPermissionActivity.setIntent(new Intent(vehicleInfoPermissionActivity.getApplicationContext(), VehicleInfoActivity.class));
                vehicleInfoPermissionActivity.getIntent().putExtra("INTENT_NAVIGATION_FROM_KEY", 112);
                vehicleInfoPermissionActivity.startActivity(vehicleInfoPermissionActivity.getIntent());
                // Finishing after starting takes the permission screen off the back stack, so
                // going back from VehicleInfoActivity does not return here.
                vehicleInfoPermissionActivity.finish();
                return;
            default:
                VehicleInfoPermissionActivity activity2 = this.activity;
                int i2 = VehicleInfoPermissionActivity.defaultValue;
                activity2.openSkippedVehicleInfo();
                return;
        }
    }

    public PermissionClickListener(VehicleInfoPermissionActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
