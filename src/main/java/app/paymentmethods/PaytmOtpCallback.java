/*
 * Receives the reply to a send-OTP request for the wallets view model: both paths turn the
 * progress bar off, a PaytmSendOTPResponseEntity is posted to sendOtpLiveData, and an error is
 * handed to handleErrors.
 */
package app.paymentmethods;

import api.ApiCallback;
import api.ApiResult;
import com.melnoto.evapp.features.paymentmethods.entity.PaytmSendOTPResponseEntity;
import kotlin.jvm.internal.Intrinsics;

public final class PaytmOtpCallback implements ApiCallback {

    public final WalletsViewModel viewModel;

    public PaytmOtpCallback(WalletsViewModel walletsViewModel) {
        this.viewModel = walletsViewModel;
    }

    @Override
    public void onSuccess(Object obj) {
        this.viewModel.getProgressBarMutableLiveData().postValue(false);
        // A success body of any other type, or null, is dropped: the spinner stops but no
        // sendOtpLiveData observer hears anything.
        if (obj instanceof PaytmSendOTPResponseEntity) {
            PaytmSendOTPResponseEntity paytmSendOTPResponseEntity = (PaytmSendOTPResponseEntity) obj;
            WalletsViewModel walletsViewModel = this.viewModel;
            walletsViewModel.sendOtpLiveData.postValue(paytmSendOTPResponseEntity);
            return;
        }
    }

    @Override
    public void onError(ApiResult errors) {
        Intrinsics.checkNotNullParameter(errors, "errors");
        this.viewModel.getProgressBarMutableLiveData().postValue(false);
        this.viewModel.handleErrors(errors);
    }
}
