/*
 * Ends a save request for ChargingSummaryViewModel. Both outcomes hide the progress bar; success
 * posts TRUE to organizationLiveData, and an error goes to handleErrors.
 */
package app.charger.ui;

import api.ApiCallback;
import api.ApiResult;
import kotlin.jvm.internal.Intrinsics;

public final class ChargingSaveCallback implements ApiCallback {
    public final ChargingSummaryViewModel viewModel;

    public ChargingSaveCallback(ChargingSummaryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(Object response) {
        // postValue can be called off the main thread, and observers receive the value on the main
        // thread.
        viewModel.getProgressBarMutableLiveData().postValue(Boolean.FALSE);
        viewModel.organizationLiveData.postValue(Boolean.TRUE);
    }

    @Override
    public void onError(ApiResult errors) {
        Intrinsics.checkNotNullParameter(errors, "errors");
        viewModel.getProgressBarMutableLiveData().postValue(Boolean.FALSE);
        viewModel.handleErrors(errors);
    }
}
