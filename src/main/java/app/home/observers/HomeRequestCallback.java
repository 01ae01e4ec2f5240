/*
 * Finishes a home request for StationViewModel. On success it clears the progress bar, raises
 * filterLiveData and records the request as completed in shared preferences; on failure it clears
 * the progress bar and hands the errors to handleErrors.
 */
package app.home.observers;

import api.ApiCallback;
import api.ApiResult;

public final class HomeRequestCallback implements ApiCallback {

    public final StationViewModel viewModel;

    public HomeRequestCallback(StationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(Object data) {
        viewModel.getProgressBarMutableLiveData().postValue(false);
        viewModel.filterLiveData.postValue(true);
        viewModel.sharedPreferenceRepository.markRequestCompleted();
    }

    @Override
    public void onError(ApiResult errors) {
        viewModel.getProgressBarMutableLiveData().postValue(false);
        viewModel.handleErrors(errors);
    }
}
