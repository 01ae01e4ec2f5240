/*
 * Receives the result of a forgot-password request for the OTP view model. Either outcome first
 * posts false to the progress-bar live data. A success then posts the returned OTP to otpLiveData,
 * and a failure passes the ApiResult to handleErrors.
 */
package app.otp;

import api.ApiCallback;
import api.ApiResult;

import com.melnoto.evapp.features.login.entity.ForgotPasswordResponseEntity;

public final class ForgotPasswordCallback implements ApiCallback {
    public final OTPViewModel viewModel;

    public ForgotPasswordCallback(OTPViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(Object obj) {
        this.viewModel.getProgressBarMutableLiveData().postValue(Boolean.FALSE);
        // A success value of any other type is dropped, after the progress bar has already been
        // hidden.
        if (obj instanceof ForgotPasswordResponseEntity) {
            this.viewModel.otpLiveData.postValue(((ForgotPasswordResponseEntity) obj).getOtp());
        }
    }

    @Override
    public void onError(ApiResult errors) {
        this.viewModel.getProgressBarMutableLiveData().postValue(Boolean.FALSE);
        this.viewModel.handleErrors(errors);
    }
}
