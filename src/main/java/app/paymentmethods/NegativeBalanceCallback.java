package app.paymentmethods;

import api.ApiCallback;
import api.ApiResult;

import com.melnoto.evapp.apimodule.entity.ResponseEntity;

/**
 * Result of settling a negative balance from the payment methods screen after a top-up
 * (PAY_PENDING_BALANCE). A success raises statusLiveData, which refetches the wallets so the new
 * balance shows; an error goes to the shared handler. Either way the progress bar goes.
 */
public final class NegativeBalanceCallback implements ApiCallback {
    public final WalletsViewModel viewModel;

    public NegativeBalanceCallback(WalletsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(Object response) {
        viewModel.getProgressBarMutableLiveData().postValue(false);
        if (response instanceof ResponseEntity) {
            viewModel.statusLiveData.postValue(true);
        }
    }

    @Override
    public void onError(ApiResult errors) {
        viewModel.getProgressBarMutableLiveData().postValue(false);
        viewModel.handleErrors(errors);
    }
}
