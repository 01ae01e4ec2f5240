/*
 * Handles the reply to an OTP resend request for OtpViewModel. The progress indicator always turns
 * off. A "0000" code sets resendSucceededLiveData to true. Any other reply of this type becomes an
 * UnexpectedError passed to handleErrors.
 */
package app.rfid.ui;

import com.melnoto.evapp.apimodule.entity.ResponseEntity;
import com.melnoto.evapp.apimodule.entity.StatusEntity;

import java.util.Objects;

import api.ApiCallback;
import api.ApiResult;

public final class OtpResendCallback implements ApiCallback {
    public final OtpViewModel viewModel;

    public OtpResendCallback(OtpViewModel viewModel) {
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
        if (e instanceof ResponseEntity) {
            if (((ResponseEntity) e).getStatusList() != null && ((ResponseEntity) e).getStatusList().size() > 0) {
                String statusCode = ((StatusEntity) ((ResponseEntity) e).getStatusList().get(0)).getStatusCode();
                String statusDescription = ((StatusEntity) ((ResponseEntity) e).getStatusList().get(0)).getStatusDescription();
                // Objects.equals treats a null status code as a mismatch, so that case is reported
                // with the status description below.
                if (Objects.equals(statusCode, "0000")) {
                    this.viewModel.resendSucceededLiveData.setValue(true);
                } else {
                    this.viewModel.handleErrors(new ApiResult.UnexpectedError(new RuntimeException(statusDescription)));
                }
            } else {
                // When the status list is null or empty, there is no description, so the exception
                // has no message.
                this.viewModel.handleErrors(new ApiResult.UnexpectedError(new RuntimeException()));
            }
        }
    }
}
