/*
 * Forwards a process-request reply to PaymentViewModel, hiding the progress bar on both paths. An
 * error goes to handleErrors. A success is published on the view model's process-result LiveData
 * only when it is the matching response entity; other types are ignored.
 */
package app.charger.ui;

import api.ApiCallback;
import api.ApiResult;

import com.melnoto.evapp.features.paymentmethods.entity.OpelProcessResponseEntity;

import kotlin.jvm.internal.Intrinsics;

public final class ProcessCallback implements ApiCallback {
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
        if (obj instanceof OpelProcessResponseEntity) {
            this.viewModel.opelProcessResult.postValue((OpelProcessResponseEntity) obj);
        }
    }
    public ProcessCallback(PaymentViewModel paymentViewModel) {
        this.viewModel = paymentViewModel;
    }
}
