/*
 * Clears StationViewModel's progress bar when a request ends, whatever the outcome. The response
 * data and any errors are ignored, so failures are not reported through handleErrors.
 */
package app.home.observers;

import api.ApiCallback;
import api.ApiResult;

public final class ProgressOnlyCallback implements ApiCallback {

    public final StationViewModel viewModel;

    public ProgressOnlyCallback(StationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(Object data) {
        viewModel.getProgressBarMutableLiveData().postValue(false);
    }

    @Override
    public void onError(ApiResult errors) {
        viewModel.getProgressBarMutableLiveData().postValue(false);
    }
}
