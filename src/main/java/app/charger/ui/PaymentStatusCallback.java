/*
 * Delivers the result of a payment status request to PaymentViewModel. Both outcomes first post
 * false to the progress-bar live data. On success, a PaytmTransactionStatusResponseEntity is
 * posted to the status live data, and errors go to handleErrors. Because it uses postValue, it can
 * run on a background thread.
 */
package app.charger.ui;

import com.melnoto.evapp.features.paymentmethods.entity.PaytmTransactionStatusResponseEntity;

import org.jetbrains.annotations.NotNull;

import api.ApiCallback;
import api.ApiResult;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentStatusCallback implements ApiCallback {
    public final PaymentViewModel viewModel;

    public PaymentStatusCallback(
            @NotNull PaymentViewModel viewModel
    ) {
        this.viewModel = viewModel;
    }

    public void onSuccess(@NotNull Object data) {
        this.viewModel.getProgressBarMutableLiveData()
                .postValue(false);
        // Data of any other type is dropped, and no status or error is posted.
        if (data instanceof PaytmTransactionStatusResponseEntity) {
            this.viewModel.paytmTransactionStatus.postValue(
                    (PaytmTransactionStatusResponseEntity) data);
        }

    }

    public void onError(@NotNull ApiResult errors) {
        Intrinsics.checkNotNullParameter(errors, "errors");
        this.viewModel.getProgressBarMutableLiveData()
                .postValue(false);
        this.viewModel.handleErrors(errors);
    }
}
