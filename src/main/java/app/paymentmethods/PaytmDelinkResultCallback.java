/*
 * Receives the outcome of the Paytm delink request for one view model. Both outcomes first post
 * false to the progress-bar LiveData. An error then goes to handleErrors, and a success is posted
 * to delinkLiveData.
 */
package app.paymentmethods;

import api.ApiCallback;
import api.ApiResult;
import com.melnoto.evapp.features.paymentmethods.entity.PaytmDelinkResponseEntity;

import kotlin.jvm.internal.Intrinsics;

public final class PaytmDelinkResultCallback implements ApiCallback {
    public final WalletsViewModel viewModel;

    public PaytmDelinkResultCallback(WalletsViewModel paymentViewModel) {
        this.viewModel = paymentViewModel;
    }

    @Override
    public final void onError(ApiResult errors) {
        Intrinsics.checkNotNullParameter(errors, "errors");
        this.viewModel.getProgressBarMutableLiveData().postValue(Boolean.FALSE);
        this.viewModel.handleErrors(errors);
    }

    @Override
    public final void onSuccess(Object obj) {
        this.viewModel.getProgressBarMutableLiveData().postValue(Boolean.FALSE);
        // A success payload of any other type is dropped once the progress bar is hidden.
        if (obj instanceof PaytmDelinkResponseEntity) {
            this.viewModel.delinkLiveData.postValue((PaytmDelinkResponseEntity) obj);
        }
    }
}
