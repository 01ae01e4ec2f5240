/*
 * Reports a wallet API request's result back into the history view model. Both outcomes post false
 * to the progress-bar LiveData. Success posts true to loadingFlag only for a ResponseEntity, and
 * errors go to handleErrors. postValue lets these callbacks run off the main thread.
 */
package app.paymentmethods;

import com.melnoto.evapp.apimodule.entity.ResponseEntity;

import api.ApiCallback;
import api.ApiResult;
import kotlin.jvm.internal.Intrinsics;

public final class WalletRequestCallback implements ApiCallback {
    public final PaymentHistoryViewModel viewModel;

    public WalletRequestCallback(PaymentHistoryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(Object response) {
        this.viewModel.getProgressBarMutableLiveData().postValue(Boolean.FALSE);
        // Any other response type still hides the progress bar but leaves loadingFlag untouched.
        if (response instanceof ResponseEntity) {
            this.viewModel.loadingFlag.postValue(Boolean.TRUE);
        }
    }

    @Override
    public void onError(ApiResult errors) {
        Intrinsics.checkNotNullParameter(errors, "errors");
        this.viewModel.getProgressBarMutableLiveData().postValue(Boolean.FALSE);
        this.viewModel.handleErrors(errors);
    }
}
