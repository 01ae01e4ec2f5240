/*
 * Receives an order-status reply for PaymentViewModel and splits it across events. On error it
 * hides the progress bar, then posts an ApiError to the view model's dedicated error event and
 * passes other errors to handleErrors. On success, a first status code of "0399" goes to
 * orderStatusCheck; every other response, including an empty or null status list, goes to
 * orderStatus.
 */
package app.charger.ui;

import api.ApiCallback;
import api.ApiResult;

import base.ui.SingleLiveEvent;

import com.melnoto.evapp.apimodule.entity.StatusEntity;
import com.melnoto.evapp.features.paymentmethods.entity.OrderStatusResponseEntity;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

public final class OrderStatusCallback implements ApiCallback {
    public final PaymentViewModel viewModel;

    @Override
    public void onError(ApiResult apiResult) {
        Intrinsics.checkNotNullParameter(apiResult, "errors");
        this.viewModel.getProgressBarMutableLiveData().postValue(Boolean.FALSE);
        if (apiResult instanceof ApiResult.ApiError) {
            ((SingleLiveEvent) this.viewModel.billDeskErrorResult).postValue(apiResult);
        } else {
            this.viewModel.handleErrors(apiResult);
        }
    }

    @Override
    public void onSuccess(Object obj) {
        this.viewModel.getProgressBarMutableLiveData().postValue(Boolean.FALSE);
        if (obj instanceof OrderStatusResponseEntity) {
            Collection statusList = ((OrderStatusResponseEntity) obj).getStatusList();
            // Only the first entry's code is checked; a list whose second entry is "0399" but
            // whose first is not still goes to orderStatus.
            if (statusList == null || statusList.isEmpty()
                    || !((StatusEntity) ((OrderStatusResponseEntity) obj).getStatusList().get(0)).getStatusCode().equals("0399")) {
                this.viewModel.orderStatus.postValue((OrderStatusResponseEntity) obj);
            } else {
                ((SingleLiveEvent) this.viewModel.orderStatusCheck).postValue(obj);
            }
        }
    }
    public OrderStatusCallback(PaymentViewModel paymentViewModel) {
        this.viewModel = paymentViewModel;
    }
}
