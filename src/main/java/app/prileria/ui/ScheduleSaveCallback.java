/*
 * Handles the reply to a schedule save. Both paths clear the view model's progress flag, errors go
 * to handleErrors, and any success payload, whatever its type or content, fires saveSuccess with
 * true.
 */
package app.prileria.ui;

import api.ApiCallback;
import api.ApiResult;

public final class ScheduleSaveCallback implements ApiCallback {
    public final SetScheduleViewModel viewModel;

    public ScheduleSaveCallback(SetScheduleViewModel setScheduleViewModel) {
        this.viewModel = setScheduleViewModel;
    }

    @Override // api.ApiCallback
    public final void onError(ApiResult apiResult) {
        this.viewModel.getProgressBarMutableLiveData().postValue(Boolean.FALSE);
        this.viewModel.handleErrors(apiResult);
    }

    @Override // api.ApiCallback
    public final void onSuccess(Object obj) {
        this.viewModel.getProgressBarMutableLiveData().postValue(Boolean.FALSE);
        this.viewModel.saveSuccess.postValue(Boolean.TRUE);
    }
}
