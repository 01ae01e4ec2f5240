/*
 * Handles the result of the wallet-list request for the charging summary view model. Both paths
 * stop the progress bar. Success stores the returned wallets in the static WalletCache that
 * ChargerActionListener reads for its credit checks. walletLiveData is set to true on an error and
 * on a wallet response.
 */
package app.charger.ui;

import api.ApiCallback;
import api.ApiResult;
import base.ui.SingleLiveEvent;
import logging.Logger;
import app.model.WalletCache;

import com.melnoto.evapp.features.paymentmethods.entity.GetAllWalletsResponseEntity;

/**
 * Callback for fetching the wallet list.
 */
public final class WalletsCallback implements ApiCallback {
    public final ChargingSummaryViewModel viewModel;

    public WalletsCallback(ChargingSummaryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onError(ApiResult errors) {
        viewModel.getProgressBarMutableLiveData().setValue(Boolean.FALSE);
        viewModel.walletLiveData.setValue(Boolean.TRUE);
        // API errors go to profileLiveData as a single event; any other failure goes to the view
        // model's handleErrors.
        if (errors instanceof ApiResult.ApiError) {
            ((SingleLiveEvent) viewModel.profileLiveData).setValue(errors);
        } else {
            viewModel.handleErrors(errors);
        }
    }

    @Override
    public void onSuccess(Object response) {
        Logger.d("ProgressBar Reached onSuccess getAllWallets VM");
        viewModel.getProgressBarMutableLiveData().setValue(Boolean.FALSE);
        // A response of any other type only stops the progress bar; the cache and walletLiveData
        // are left unchanged.
        if (response instanceof GetAllWalletsResponseEntity) {
            WalletCache.wallets = ((GetAllWalletsResponseEntity) response).getWallets();
            viewModel.walletLiveData.setValue(Boolean.TRUE);
        }
    }
}
