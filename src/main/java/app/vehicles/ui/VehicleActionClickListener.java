/*
 * Handles the vehicle screen's own buttons, chosen by the action number given at construction:
 * action 0 closes the activity and the other actions start VehicleInfoActivity. The add path uses
 * the same "intent_type" extra key as the edit path in VehicleItemActionHandler, but with the add
 * value and no vehicle data.
 */
package app.vehicles.ui;

import android.content.Intent;
import android.view.View;

import com.melnoto.evapp.features.myvehicles.MyVehiclesActivity;
import com.melnoto.evapp.features.registration.vehicleinfo.VehicleInfoActivity;

public final class VehicleActionClickListener
        implements View.OnClickListener {
    public final int action;
    public final MyVehiclesActivity activity;

    @Override
    public final void onClick(View view) {
        // Action 0 closes the screen, every other action opens the add-vehicle form
        switch (action) {
            case 0: {
                MyVehiclesActivity activity = this.activity;
                activity.finish();
                return;
            }
            case 1: {
                MyVehiclesActivity activity = this.activity;
                Intent intent = new Intent(activity, VehicleInfoActivity.class);
                intent.putExtra("intent_type", "TYPE_ADD_VEHICLE_INFO");
                activity.startActivity(intent);
                return;
            }
            // Any action number other than 0 or 1 behaves exactly like 1.
            default: {
                MyVehiclesActivity activity = this.activity;
                Intent intent = new Intent(activity, VehicleInfoActivity.class);
                intent.putExtra("intent_type", "TYPE_ADD_VEHICLE_INFO");
                activity.startActivity(intent);
                return;
            }
        }
    }

    /**
     * The action number is fixed for each listener, so each button needs its own instance.
     */
    public VehicleActionClickListener(MyVehiclesActivity myVehiclesActivity, int i) {
        this.action = i;
        this.activity = myVehiclesActivity;
    }
}
