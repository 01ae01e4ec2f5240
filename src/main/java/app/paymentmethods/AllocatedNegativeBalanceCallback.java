package app.paymentmethods;

import api.ApiCallback;
import api.ApiResult;

import com.melnoto.evapp.apimodule.entity.ResponseEntity;

/**
 * Result of paying an ALLOCATED negative balance from the payment methods screen
 * (PAY_PENDING_BALANCE_TATAEZWALLET). As NegativeBalanceViewModel does on this path, a success also
 * clears the stored pending amount, wallet, booking and status; then statusLiveData refetches the
 * wallets. An error goes to the shared handler.
 */
public final class AllocatedNegativeBalanceCallback implements ApiCallback {
    public final WalletsViewModel viewModel;

    public AllocatedNegativeBalanceCallback(WalletsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(Object response) {
        viewModel.getProgressBarMutableLiveData().postValue(false);
        if (response instanceof ResponseEntity) {
            viewModel.sharedPreferenceRepository.setNegativeBalanceAmount("0.0");
            viewModel.sharedPreferenceRepository.setNegativeBalanceWallet("");
            viewModel.sharedPreferenceRepository.setNegativeBalanceBookingId("");
            viewModel.sharedPreferenceRepository.setPendingPaymentStatusFlag("");
            viewModel.statusLiveData.postValue(true);
        }
    }

    @Override
    public void onError(ApiResult errors) {
        viewModel.getProgressBarMutableLiveData().postValue(false);
        viewModel.handleErrors(errors);
    }
}
