package app.charger.ui;

import api.ApiCallback;
import api.ApiResult;

public final class ChargingSaveCallback implements ApiCallback {
    public final ChargerSummaryViewModel viewModel;

    public ChargingSaveCallback(ChargerSummaryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(Object response) {
        viewModel.getProgressBarMutableLiveData().j(Boolean.FALSE);
        // The progress-bar value is set first in both outcomes. Success ignores the response and
        // only hands TRUE to organizationLiveData.
        viewModel.organizationLiveData.j(Boolean.TRUE);
    }

    @Override
    public void onError(ApiResult errors) {
        q.d_2.j(errors, "errors");
        viewModel.getProgressBarMutableLiveData().j(Boolean.FALSE);
        viewModel.handleErrors(errors);
    }
}
