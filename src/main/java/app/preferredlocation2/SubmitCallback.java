/*
 * Completes a vehicle-detail submission for a VehicleInfoViewModel. A success hides the progress
 * indicator and fires saveSuccess. A failure passes the ApiResult to handleErrors before hiding
 * the progress indicator.
 */
package app.preferredlocation2;

import androidx.annotation.NonNull;

import api.ApiCallback;
import api.ApiResult;

public final class SubmitCallback
        implements ApiCallback {
    public final VehicleInfoViewModel viewModel;

    @Override
    public void onSuccess(Object Response) {
        this.viewModel.getProgressBarMutableLiveData().postValue(false);
        this.viewModel.saveSuccess.postValue(true);
    }

    @Override
    public void onError(@NonNull ApiResult errors) {
        this.viewModel.handleErrors(errors);
        this.viewModel.getProgressBarMutableLiveData().postValue(false);
    }

    public SubmitCallback(VehicleInfoViewModel vehicleInfoViewModel) {
        this.viewModel = vehicleInfoViewModel;
    }
}
