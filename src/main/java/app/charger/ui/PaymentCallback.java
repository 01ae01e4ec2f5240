/*
 * Forwards a payment-request reply to PaymentViewModel, hiding the progress bar on both paths. An
 * error goes to handleErrors. A success is published on the view model's payment-result LiveData
 * only if it is the expected response entity; any other success type is dropped.
 */
package app.charger.ui;

import api.ApiCallback;
import api.ApiResult;

import com.melnoto.evapp.features.paymentmethods.entity.OpelPaymentResponseEntity;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentCallback implements ApiCallback {
    public final PaymentViewModel viewModel;

    @Override
    public void onError(ApiResult apiResult) {
        Intrinsics.checkNotNullParameter(apiResult, "errors");
        this.viewModel.getProgressBarMutableLiveData().postValue(Boolean.FALSE);
        this.viewModel.handleErrors(apiResult);
    }

    @Override
    public void onSuccess(Object obj) {
        this.viewModel.getProgressBarMutableLiveData().postValue(Boolean.FALSE);
        if (obj instanceof OpelPaymentResponseEntity) {
            this.viewModel.opelPaymentResult.postValue((OpelPaymentResponseEntity) obj);
        }
    }
    public PaymentCallback(PaymentViewModel paymentViewModel) {
        this.viewModel = paymentViewModel;
    }
}
