/*
 * Handles the reply to a make-and-model request for a VehicleInfoViewModel. Both outcomes clear
 * the progress indicator first. A success publishes the available makes to the view model's
 * makeList, and a failure goes to the view model's error handling.
 */
package app.preferredlocation2;

import androidx.annotation.NonNull;

import api.ApiCallback;
import api.ApiResult;

import com.melnoto.evapp.features.registration.vehicleinfo.entity.MakeModelResponseEntity;
import com.melnoto.evapp.features.registration.vehicleinfo.model.Make;
import com.melnoto.evapp.features.registration.vehicleinfo.model.MakeAndModel;

import java.util.ArrayList;
import java.util.List;

public final class MakeModelCallback
        implements ApiCallback {
    public final VehicleInfoViewModel viewModel;

    @Override
    public void onSuccess(Object Response) {
        this.viewModel.getProgressBarMutableLiveData().postValue(false);
        if (Response instanceof MakeModelResponseEntity) {
            List<MakeAndModel> makeModelList = ((MakeModelResponseEntity) Response).getMakeModelList();
            if (!makeModelList.isEmpty()) {
                // Only the makes of the first MakeAndModel entry are published, copied into a new
                // ArrayList; any later entries are ignored.
                this.viewModel.makeList.postValue(new ArrayList(((MakeAndModel) makeModelList.get(0)).getMake()));
                return;
            }
            // An empty response list still posts an empty list, so observers always get a result.
            // A response of any other type posts nothing to makeList.
            this.viewModel.makeList.postValue(new ArrayList<Make>());
        }
    }

    @Override
    public void onError(@NonNull ApiResult errors) {
        this.viewModel.handleErrors(errors);
        this.viewModel.getProgressBarMutableLiveData().postValue(false);
    }

    public MakeModelCallback(VehicleInfoViewModel vehicleInfoViewModel) {
        this.viewModel = vehicleInfoViewModel;
    }
}
