/*
 * Handles the reply to an OTP generation request for CaldeNorViewModel. A "0000" code posts the
 * returned OTP to otpLiveData. Any other outcome is routed to handleErrors.
 */
package app.rfid.ui;

import com.melnoto.evapp.apimodule.entity.StatusEntity;
import com.melnoto.evapp.features.caldenor.entity.GenerateRFIDotpResponseEntity;

import java.util.Objects;

import api.ApiCallback;
import api.ApiResult;

public final class GenerateOtpCallback implements ApiCallback {
    public final CaldeNorViewModel viewModel;

    public GenerateOtpCallback(CaldeNorViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onError(ApiResult errors) {
        this.viewModel.getProgressBarMutableLiveData().setValue(false);
        this.viewModel.handleErrors(errors);
    }

    @Override
    public void onSuccess(Object e) {
        this.viewModel.getProgressBarMutableLiveData().setValue(false);
        if (e instanceof GenerateRFIDotpResponseEntity) {
            if (((GenerateRFIDotpResponseEntity) e).getStatusList() != null && ((GenerateRFIDotpResponseEntity) e).getStatusList().size() > 0) {
                String code = ((StatusEntity) ((GenerateRFIDotpResponseEntity) e).getStatusList().get(0)).getStatusCode();
                String statusDescription = ((StatusEntity) ((GenerateRFIDotpResponseEntity) e).getStatusList().get(0)).getStatusDescription();
                // Objects.equals copes with a null status code, which ends up in the error branch
                // below.
                if (Objects.equals(code, "0000")) {
                    this.viewModel.otpLiveData.setValue(((GenerateRFIDotpResponseEntity) e).getOtp());
                } else {
                    // The status description becomes the exception message, so the error shown
                    // carries the server's text.
                    this.viewModel.handleErrors(new ApiResult.UnexpectedError(new RuntimeException(statusDescription)));
                }
            } else {
                // A null or empty status list has no description to report, so the exception
                // carries no message.
                this.viewModel.handleErrors(new ApiResult.UnexpectedError(new RuntimeException()));
            }
        }
    }
}
