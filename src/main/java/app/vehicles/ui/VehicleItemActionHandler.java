/*
 * Receives a row position and a clicked icon id from ActionClickListener and acts on the vehicle
 * at that position in the activity's list. The delete icon opens a confirmation bottom sheet whose
 * positive answer goes to DeleteVehicleCallback. The edit icon opens VehicleInfoActivity in edit
 * mode with the vehicle attached. Any other id does nothing, and Unit is always returned.
 */
package app.vehicles.ui;

import android.content.Intent;
import android.os.Bundle;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.myvehicles.MyVehiclesActivity;
import com.melnoto.evapp.features.myvehicles.entity.VehicleEntity;
import com.melnoto.evapp.features.registration.vehicleinfo.VehicleInfoActivity;

import java.util.Arrays;

import app.bottomsheet.HtmlBottomSheet;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class VehicleItemActionHandler
        extends Lambda<Unit>
        implements Function2<Integer, Integer, Unit> {
    public final MyVehiclesActivity activity;

    public VehicleItemActionHandler(MyVehiclesActivity myVehiclesActivity) {
        // The 2 passed to Lambda is the function's arity, which matches the two arguments of
        // invoke.
        super(2);
        this.activity = myVehiclesActivity;
    }

    @Override
    public Unit invoke(Integer position, Integer clickedViewId) {
        int itemPosition = ((Number) position).intValue();
        int viewId = ((Number) clickedViewId).intValue();
        // The position indexes the activity's vehicles list, so that list must hold the same items
        // in the same order as the list the adapter bound.
        switch (viewId) {
            case R.id.img_delete: {
                MyVehiclesActivity myVehiclesActivity = this.activity;
                Object item = myVehiclesActivity.vehicles.get(itemPosition);
                VehicleEntity vehicleEntity = (VehicleEntity) item;
                // Ask for confirmation before the vehicle is removed
                HtmlBottomSheet htmlBottomSheet = new HtmlBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putString("TITLE_TEXT_STRING", myVehiclesActivity.getResources().getString(R.string.my_vehicles_remove));
                String string = myVehiclesActivity.getResources().getString(R.string.remove_location_content);
                Object[] objectArray = new Object[]{vehicleEntity.getCarName()};
                // The remove text resource is used as a format string with one argument, the car
                // name, which fills its placeholder.
                String description = String.format(string, Arrays.copyOf(objectArray, objectArray.length));
                bundle.putString("DESC_TEXT_STRING", description);
                bundle.putString("OK_BTN_TEXT_STRING", myVehiclesActivity.getResources().getString(R.string.yes));
                bundle.putString("NEGATIVE_BTN_TEXT_STRING", myVehiclesActivity.getResources().getString(R.string.no));
                htmlBottomSheet.setArguments(bundle);
                htmlBottomSheet.setListener(new DeleteVehicleCallback(myVehiclesActivity, vehicleEntity));
                htmlBottomSheet.show(myVehiclesActivity.getSupportFragmentManager(), "");
                break;
            }
            case R.id.img_edit: {
                MyVehiclesActivity myVehiclesActivity = this.activity;
                VehicleEntity vehicleEntity = myVehiclesActivity.vehicles.get(itemPosition);
                Intent intent = new Intent(myVehiclesActivity, VehicleInfoActivity.class);
                intent.putExtra("intent_type", "TYPE_EDIT_VEHICLE_INFO");
                // The vehicle travels as an intent extra, so VehicleEntity must be a type an
                // Intent can carry, such as Serializable or Parcelable.
                intent.putExtra("intent_vehicle_data", vehicleEntity);
                myVehiclesActivity.startActivity(intent);
            }
        }
        return Unit.INSTANCE;
    }
}
