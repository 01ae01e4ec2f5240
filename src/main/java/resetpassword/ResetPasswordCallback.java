/*
 * Carries the reply of the password-change call back into ResetPasswordViewModel. Both outcomes
 * first post false to the progress LiveData. Success then posts true to passwordResetLiveData, and
 * failure hands the ApiResult to handleErrors.
 */
package resetpassword;

import api.ApiCallback;
import api.ApiResult;

/**
 * Result of RESET_USER_PASSWORD: success raises passwordResetLiveData, errors go to the view model's
 * error events.
 */
public final class ResetPasswordCallback implements ApiCallback {
    public final ResetPasswordViewModel viewModel;

    public ResetPasswordCallback(ResetPasswordViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(Object data) {
        viewModel.getProgressBarMutableLiveData().postValue(Boolean.FALSE);
        viewModel.passwordResetLiveData.postValue(Boolean.TRUE);
    }

    @Override
    public void onError(ApiResult errors) {
        viewModel.getProgressBarMutableLiveData().postValue(Boolean.FALSE);
        viewModel.handleErrors(errors);
    }
}
