/*
 * Wallets request callback with the same handling as ResponseEntityCallback: the spinner is
 * cleared first in both methods, a ResponseEntity success sets statusLiveData to true, and errors
 * pass to handleErrors.
 */
package app.paymentmethods;

import api.ApiCallback;
import api.ApiResult;
import com.melnoto.evapp.apimodule.entity.ResponseEntity;
import kotlin.jvm.internal.Intrinsics;

public final class ResponseEntityErrorCallback implements ApiCallback {

    public final WalletsViewModel viewModel;

    public ResponseEntityErrorCallback(WalletsViewModel walletsViewModel) {
        this.viewModel = walletsViewModel;
    }

    @Override
    public void onSuccess(Object obj) {
        this.viewModel.getProgressBarMutableLiveData().postValue(false);
        if (obj instanceof ResponseEntity) {
            WalletsViewModel walletsViewModel = this.viewModel;
            walletsViewModel.statusLiveData.postValue(true);
            return;
        }
    }

    @Override
    public void onError(ApiResult errors) {
        // checkNotNullParameter rejects a null errors argument before the progress bar is touched.
        Intrinsics.checkNotNullParameter(errors, "errors");
        this.viewModel.getProgressBarMutableLiveData().postValue(false);
        this.viewModel.handleErrors(errors);
    }
}
