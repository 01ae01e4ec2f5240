/*
 * Handles the add-money API reply for PaymentViewModel. It hides the progress bar, stamps the
 * order id the caller holds in a shared Ref box onto the response, and publishes it on
 * billDeskAddMoneyResult; failures go to handleErrors.
 */
package app.charger.ui;

import api.ApiCallback;
import api.ApiResult;
import com.melnoto.evapp.features.paymentmethods.entity.BillDeskAddMoneyResponseEntity;
import kotlin.jvm.internal.Ref;

//billDesk AddMoneyApiCallback
public final class BillDeskAddMoneyCallback implements ApiCallback 
{
    public final PaymentViewModel viewModel;
    public final Ref.ObjectRef<String> orderId;

    public BillDeskAddMoneyCallback(PaymentViewModel viewModel, Ref.ObjectRef<String> valueHolder) {
       this.viewModel = viewModel;
       this.orderId = valueHolder;
    }

    @Override
    public void onSuccess(Object result) {
        viewModel.getProgressBarMutableLiveData().postValue(false);

        if (result instanceof BillDeskAddMoneyResponseEntity) {
            final BillDeskAddMoneyResponseEntity responseEntity = (BillDeskAddMoneyResponseEntity) result;
            // The order id is read from the holder at reply time, not at construction, so a null
            // element passes null to setOrderId.
            responseEntity.setOrderId(orderId.element);

            viewModel.billDeskAddMoneyResult.postValue((BillDeskAddMoneyResponseEntity) result);
        }
    }

    @Override
    public void onError(ApiResult errors) {
        viewModel.getProgressBarMutableLiveData().postValue(false);
        viewModel.handleErrors(errors);
    }
}
