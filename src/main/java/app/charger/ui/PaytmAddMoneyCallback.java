/*
 * Receives the result of a Paytm add-money request for PaymentViewModel. Both outcomes first hide
 * the progress bar. A success of the expected entity type is posted to paytmAddMoneyResult, and
 * errors are handed to handleErrors. postValue lets both methods run off the main thread.
 */
package app.charger.ui;

import com.melnoto.evapp.features.paymentmethods.entity.PaytmAddMoneyResponseEntity;

import api.ApiCallback;
import api.ApiResult;
import kotlin.jvm.internal.Intrinsics;

public final class PaytmAddMoneyCallback implements ApiCallback {
    public final PaymentViewModel viewModel;

    @Override
    public final void onSuccess(Object obj) {
        this.viewModel.getProgressBarMutableLiveData().postValue(Boolean.FALSE);
        // A success object of any other type posts nothing, though the progress bar has already
        // been hidden.
        if (obj instanceof PaytmAddMoneyResponseEntity) {
            this.viewModel.paytmAddMoneyResult.postValue((PaytmAddMoneyResponseEntity) obj);
        }
    }

    public PaytmAddMoneyCallback(PaymentViewModel paymentViewModel) {
        this.viewModel = paymentViewModel;
    }

    @Override
    public void onError(ApiResult errors) {
        Intrinsics.checkNotNullParameter(errors, "errors");
        this.viewModel.getProgressBarMutableLiveData().postValue(Boolean.FALSE);
        this.viewModel.handleErrors(errors);
    }
}
