package app.preferredlocation;

import api.ApiCallback;
import api.ApiResult;

import q.d_2;

public final class RemoveLocationResultCallback implements ApiCallback {
    public final LocationListViewModel viewModel;

    public RemoveLocationResultCallback(LocationListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(Object result) {
        // Progress is cleared on both success and error, so no reply leaves it running.
        this.viewModel.getProgressBarMutableLiveData().j(false);
        this.viewModel.locationRemoved.j(true);
    }

    @Override
    public void onError(ApiResult errors) {
        d_2.j(errors, "errors");
        viewModel.getProgressBarMutableLiveData().j(false);
        viewModel.handleErrors(errors);
    }
}
