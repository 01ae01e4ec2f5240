/*
 * Routes the transaction-status API reply for PaymentViewModel to one of two outputs:
 * billDeskStatusResult for ordinary replies, or the one-shot billDeskStatusCheck event when the
 * first status entry carries the code 0399. Errors of type ApiResult.ApiError go to the
 * paytmErrorResult event, and any other error goes to handleErrors. Every path first hides the
 * progress bar.
 */
package app.charger.ui;

import api.ApiCallback;
import api.ApiResult;
import base.ui.SingleLiveEvent;
import com.melnoto.evapp.features.paymentmethods.entity.BillDeskTransactionStatusResponseEntity;

//billDesk StatusApiCallback
 public final class BillDeskStatusCallback implements ApiCallback {
        public final PaymentViewModel viewModel;

        public BillDeskStatusCallback(PaymentViewModel viewModel)
        {
            this.viewModel = viewModel;

        }

        @Override
        public void onSuccess(Object result) {
            viewModel.getProgressBarMutableLiveData().postValue(false);
            if (result instanceof BillDeskTransactionStatusResponseEntity) {
                final BillDeskTransactionStatusResponseEntity responseEntity = (BillDeskTransactionStatusResponseEntity) result;


                // A missing or empty status list cannot be inspected, so it is published as a
                // normal result; the null check also keeps get(0) from failing.
                if (responseEntity.getStatusList() == null || responseEntity.getStatusList().isEmpty()) {
                    viewModel.billDeskStatusResult.postValue((BillDeskTransactionStatusResponseEntity) result);
                } else if (responseEntity.getStatusList().get(0).getStatusCode().equals("0399")) {
                    ((SingleLiveEvent) viewModel.billDeskStatusCheck).postValue(result);
                } else {
                    viewModel.billDeskStatusResult.postValue((BillDeskTransactionStatusResponseEntity) result);
                }


            }
        }

        @Override
        public void onError(ApiResult errors) {
            viewModel.getProgressBarMutableLiveData().postValue(false);
            if (errors instanceof ApiResult.ApiError)
                ((SingleLiveEvent) viewModel.paytmErrorResult).postValue(errors);
            else
                viewModel.handleErrors(errors);
        }
    }
