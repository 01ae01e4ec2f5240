/*
 * Completes a wallets request whose success body is a ResponseEntity: the progress bar is turned
 * off on either path, success posts true to statusLiveData and failure goes to the view model's
 * handleErrors.
 */
package app.paymentmethods;

import api.ApiCallback;
import api.ApiResult;
import com.melnoto.evapp.apimodule.entity.ResponseEntity;
import kotlin.jvm.internal.Intrinsics;

public final class ResponseEntityCallback implements ApiCallback {

    public final WalletsViewModel viewModel;

    public ResponseEntityCallback(WalletsViewModel walletsViewModel) {
        this.viewModel = walletsViewModel;
    }

    @Override
    public void onSuccess(Object obj) {
        this.viewModel.getProgressBarMutableLiveData().postValue(false);
        // Any other success type, or null, posts nothing beyond hiding the progress bar.
        if (obj instanceof ResponseEntity) {
            WalletsViewModel walletsViewModel = this.viewModel;
            walletsViewModel.statusLiveData.postValue(true);
            return;
        }
    }

    @Override
    public void onError(ApiResult errors) {
        Intrinsics.checkNotNullParameter(errors, "errors");
        this.viewModel.getProgressBarMutableLiveData().postValue(false);
        this.viewModel.handleErrors(errors);
    }
}
