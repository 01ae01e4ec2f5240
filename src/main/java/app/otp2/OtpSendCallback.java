/*
 * Handles the result of the send-OTP request made by the resend action. In both outcomes it first
 * posts false to the view model's progress-bar live data. A success that carries a send-OTP
 * response entity then posts that entity's state to stateLiveData, and a failure is passed to the
 * view model's handleErrors.
 */
package app.otp2;

import com.melnoto.evapp.features.paymentmethods.entity.PaytmSendOTPResponseEntity;

import api.ApiCallback;
import api.ApiResult;

//==========================================
/**
 * OtpSendCallback, A callback for resending the Paytm OTP.
 */
//==========================================
public final class OtpSendCallback implements ApiCallback {

    public final PaytmOtpViewModel viewModel;

    /**
     * Constructor
     *
     * @param viewModel view model updated with the result
     */
    public OtpSendCallback(PaytmOtpViewModel viewModel) {
        this.viewModel = viewModel;
    }

    //------------------------------------------
    // ApiCallback Methods.
    //------------------------------------------

    @Override
    public void onSuccess(Object response) {
        viewModel.getProgressBarMutableLiveData().postValue(Boolean.FALSE);
        // Any other response type is ignored, and only the progress bar is hidden.
        if (response instanceof PaytmSendOTPResponseEntity) {
            viewModel.stateLiveData.postValue(((PaytmSendOTPResponseEntity) response).getState());
        }
    }

    @Override
    public void onError(ApiResult errors) {
        viewModel.getProgressBarMutableLiveData().postValue(Boolean.FALSE);
        viewModel.handleErrors(errors);
    }

}
