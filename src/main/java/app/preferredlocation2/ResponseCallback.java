package app.preferredlocation2;

import androidx.annotation.NonNull;

import api.ApiCallback;
import api.ApiResult;

import com.melnoto.evapp.apimodule.entity.ResponseEntity;

/**
 * Result of adding the vehicle during registration: the saved response is kept (a second Next then
 * saves the vehicle as an edit) and loadingLiveData moves on to the preferred-location step.
 */
public final class ResponseCallback implements ApiCallback {
    public final VehicleInfoViewModel viewModel;

    public ResponseCallback(VehicleInfoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(Object response) {
        viewModel.getProgressBarMutableLiveData().postValue(false);
        if (response instanceof ResponseEntity) {
            viewModel.response = (ResponseEntity) response;
        }
        viewModel.loadingLiveData.postValue(true);
    }

    @Override
    public void onError(@NonNull ApiResult errors) {
        viewModel.handleErrors(errors);
        viewModel.getProgressBarMutableLiveData().postValue(false);
    }
}
