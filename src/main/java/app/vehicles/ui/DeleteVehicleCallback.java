/*
 * Acts on the answer to the remove-vehicle sheet. Declining does nothing. Confirming builds a
 * delete request for the chosen vehicle and sends it through the view model's repository, and
 * VehicleResultCallback hides the progress bar and reloads the list once the call ends.
 */
package app.vehicles.ui;

import com.melnoto.evapp.features.myvehicles.MyVehiclesActivity;
import com.melnoto.evapp.features.myvehicles.entity.VehicleEntity;
import com.melnoto.evapp.features.myvehicles.model.DeleteVehicleRequestEntity;

import app.bottomsheet.HtmlBottomSheet;

public final class DeleteVehicleCallback
        implements HtmlBottomSheet.HtmlListener {
    public final MyVehiclesActivity activity;
    public final VehicleEntity vehicle;

    public DeleteVehicleCallback(MyVehiclesActivity myVehiclesActivity, VehicleEntity vehicleEntity) {
        this.activity = myVehiclesActivity;
        this.vehicle = vehicleEntity;
    }

    @Override
    public void onNegativeClick() {
    }

    @Override
    public void onPositiveClick() {
        MyVehiclesViewModel myVehiclesViewModel = this.activity.viewModel;
        DeleteVehicleRequestEntity requestEntity = null;
        String instanceId = this.vehicle.getInstanceId();
        myVehiclesViewModel.getProgressBarMutableLiveData().postValue(Boolean.TRUE);
        // A request is built only when the vehicle has an instance id; a missing user id is sent
        // as an empty string.
        if (instanceId != null) {
            String userId = myVehiclesViewModel.sharedPreferenceRepository.getUserId();
            requestEntity = new DeleteVehicleRequestEntity(userId == null ? "" : userId, instanceId, "PUBLIC", myVehiclesViewModel.sharedPreferenceRepository.getProfileType());
        }
        if (requestEntity != null) {
            myVehiclesViewModel.myVehicleDetailsRepository.deleteVehicle(requestEntity, new VehicleResultCallback(myVehiclesViewModel));
        }
    }
}
