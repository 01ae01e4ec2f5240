/*
 * Handles the reply to an OTP verification request for OtpViewModel. A "0000" code posts
 * otpVerifiedLiveData. Any other code posts otpFailedLiveData, so a rejected code reaches the
 * screen as its own event rather than through handleErrors.
 */
package app.rfid.ui;

import com.melnoto.evapp.apimodule.entity.ResponseEntity;
import com.melnoto.evapp.apimodule.entity.StatusEntity;

import java.util.Objects;

import api.ApiCallback;
import api.ApiResult;

public final class OtpVerifyCallback implements ApiCallback {
    public final OtpViewModel viewModel;

    public OtpVerifyCallback(OtpViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onError(ApiResult errors) {
        this.viewModel.getProgressBarMutableLiveData().setValue(false);
        this.viewModel.handleErrors(errors);
    }

    @Override
    public void onSuccess(Object response) {
        this.viewModel.getProgressBarMutableLiveData().setValue(false);
        if (response instanceof ResponseEntity) {
            if (((ResponseEntity) response).getStatusList() != null && ((ResponseEntity) response).getStatusList().size() > 0) {
                String code = ((StatusEntity) ((ResponseEntity) response).getStatusList().get(0)).getStatusCode();
                String statusDescription = ((StatusEntity) ((ResponseEntity) response).getStatusList().get(0)).getStatusDescription();
                if (Objects.equals(code, "0000")) {
                    this.viewModel.otpVerifiedLiveData.setValue(true);
                } else {
                    // The status description read above is not used on this path. Only the true
                    // flag is posted.
                    this.viewModel.otpFailedLiveData.setValue(true);
                }
            } else {
                // Only a null or empty status list is treated as an error here.
                this.viewModel.handleErrors(new ApiResult.UnexpectedError(new RuntimeException()));
            }
        }
    }
}
