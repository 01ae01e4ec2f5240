/*
 * Serves as the callback for the vehicle delete call. Both outcomes hide the progress bar first.
 * After that, errors go to the view model's handler and success reloads the vehicle list.
 */
package app.vehicles.ui;

import api.ApiCallback;
import api.ApiResult;

public final class VehicleResultCallback
        implements ApiCallback {
    public final MyVehiclesViewModel viewModel;

    public VehicleResultCallback(MyVehiclesViewModel myVehiclesViewModel) {
        this.viewModel = myVehiclesViewModel;
    }

    @Override
    public void onError(ApiResult errors) {
        this.viewModel.getProgressBarMutableLiveData().postValue(Boolean.FALSE);
        this.viewModel.handleErrors(errors);
    }

    @Override
    public void onSuccess(Object result) {
        this.viewModel.getProgressBarMutableLiveData().postValue(Boolean.FALSE);
        this.viewModel.fetchVehicleList();
    }
}
