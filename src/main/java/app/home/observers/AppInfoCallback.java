/*
 * Handles the result of an app-info request for StationViewModel. Either way the progress
 * indicator is cleared; a success publishes the policy-updated flag and stores the call-center
 * number, and a failure goes to the view model's error handling.
 */
package app.home.observers;

import com.melnoto.evapp.features.home.entity.GetAppInfoResponse;

import api.ApiCallback;
import api.ApiResult;
import base.ui.SingleLiveEvent;

public final class AppInfoCallback implements ApiCallback {

    public final StationViewModel viewModel;

    public AppInfoCallback(StationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(Object data) {
        viewModel.getProgressBarMutableLiveData().postValue(false);
        // Other payload types only clear the progress bar, and nothing is published or stored.
        if (data instanceof GetAppInfoResponse) {
            final SingleLiveEvent<String> statusLiveEvent = viewModel.statusMessageLiveData;
            GetAppInfoResponse entity = ((GetAppInfoResponse) data);
            statusLiveEvent.postValue(entity.isPolicyUpdated());
            viewModel.sharedPreferenceRepository.setCustomerCareNumber(entity.getCallCenterNo());
        }
    }

    @Override
    public void onError(ApiResult errors) {
        viewModel.getProgressBarMutableLiveData().postValue(false);
        viewModel.handleErrors(errors);
    }
}
