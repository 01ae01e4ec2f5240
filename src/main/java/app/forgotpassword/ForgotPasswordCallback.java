/*
 * Receives the outcome of a forgot-password API call and writes it into ForgotPasswordViewModel's
 * LiveData. Both paths first post false to the progress LiveData. Errors go to handleErrors.
 * Success stores the phone number as the user id, posts true to successLiveData, and posts the OTP
 * only when the result is a ForgotPasswordResponseEntity.
 */
package app.forgotpassword;

import androidx.annotation.NonNull;

import api.ApiCallback;
import api.ApiResult;

import com.melnoto.evapp.features.login.entity.ForgotPasswordResponseEntity;

public final class ForgotPasswordCallback implements ApiCallback {
    public final String phoneNumber;
    public final ForgotPasswordViewModel viewModel;

    public ForgotPasswordCallback(ForgotPasswordViewModel viewModel, String phoneNumber) {
        this.viewModel= viewModel;
        this.phoneNumber=phoneNumber;
    }
    @Override
    public void onError(@NonNull ApiResult errors) {
        viewModel.getProgressBarMutableLiveData().postValue(Boolean.valueOf(false));
        this.viewModel.handleErrors(errors);
    }

    @Override
    public void onSuccess(Object result) {
        viewModel.getProgressBarMutableLiveData().postValue(Boolean.valueOf(false));
        viewModel.sharedPreferenceRepository.setUserId(phoneNumber);
        viewModel.successLiveData.postValue(Boolean.valueOf(true));
        if(result instanceof ForgotPasswordResponseEntity)
        viewModel.otpLiveData.postValue(((ForgotPasswordResponseEntity) result).getOtp());
    }
}
