/*
 * Receives the outcome of a remove-location request and turns the progress bar off in both cases.
 * It then either posts true to the view model's locationRemoved stream or passes the errors to
 * handleErrors.
 */
package app.preferredlocation;

import api.ApiCallback;
import api.ApiResult;
import kotlin.jvm.internal.Intrinsics;


public final class RemoveLocationResultCallback implements ApiCallback {
    public final LocationListViewModel viewModel;

    public RemoveLocationResultCallback(LocationListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(Object result) {
        this.viewModel.getProgressBarMutableLiveData().postValue(false);
        this.viewModel.locationRemoved.postValue(true);
    }

    @Override
    public void onError(ApiResult errors) {
        Intrinsics.checkNotNullParameter(errors, "errors");
        viewModel.getProgressBarMutableLiveData().postValue(false);
        viewModel.handleErrors(errors);
    }
}
