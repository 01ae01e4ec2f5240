/*
 * Each outcome first hides the view model's progress bar, so the screen is not left busy however
 * the request ends.
 */
package app.password;

import api.ApiCallback;
import api.ApiResult;

/**
 * Result of UPDATE_USER_PASSWORD: success raises eventSet, errors go to the view model's error events.
 */
public final class UpdatePasswordCallback implements ApiCallback {
    public final SetNewPasswordViewModel viewModel;

    public UpdatePasswordCallback(SetNewPasswordViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(Object data) {
        viewModel.getProgressBarMutableLiveData().postValue(Boolean.FALSE);
        // postValue lets this run on a background thread; observers get the value later on the
        // main thread.
        viewModel.eventSet.postValue(Boolean.TRUE);
    }

    @Override
    public void onError(ApiResult errors) {
        viewModel.getProgressBarMutableLiveData().postValue(Boolean.FALSE);
        viewModel.handleErrors(errors);
    }
}
