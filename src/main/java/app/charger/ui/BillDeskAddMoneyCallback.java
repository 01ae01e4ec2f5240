package app.charger.ui;

import api.ApiCallback;
import api.ApiResult;
import app.util.ValueHolder;
import com.melnoto.evapp.features.paymentmethods.entity.BillDeskAddMoneyResponseEntity;

//billDesk AddMoneyApiCallback
public final class BillDeskAddMoneyCallback implements ApiCallback 
{
    public final PaymentViewModel viewModel;
    public final ValueHolder<String> orderId;

    public BillDeskAddMoneyCallback(PaymentViewModel viewModel, ValueHolder<String> valueHolder) {
       this.viewModel = viewModel;
       this.orderId = valueHolder;
    }

    @Override
    public void onSuccess(Object result) {
        // Progress is turned off before the type check, so it stops even when the result is
        // ignored.
        viewModel.getProgressBarMutableLiveData().j(false);

        if (result instanceof BillDeskAddMoneyResponseEntity) {
            final BillDeskAddMoneyResponseEntity responseEntity = (BillDeskAddMoneyResponseEntity) result;
            // The order id is read from the holder when the response arrives, not when the
            // callback was built.
            responseEntity.setOrderId(orderId.value);

            viewModel.billDeskAddMoneyResult.j(result);
        }
    }

    @Override
    public void onError(ApiResult errors) {
        viewModel.getProgressBarMutableLiveData().j(false);
        viewModel.handleErrors(errors);
    }
}
