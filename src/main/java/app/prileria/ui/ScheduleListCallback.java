/*
 * Receives the reply to a request for already scheduled sessions and feeds it into
 * SetScheduleViewModel. Both outcomes first post false to the view model's progress flag. Errors
 * then go to handleErrors, while a ViewScheduledSessionResponse chooses between the
 * sessionsAvailable and noSessionsAvailable events depending on whether its session list has
 * entries.
 */
package app.prileria.ui;

import api.ApiCallback;
import api.ApiResult;

import base.ui.SingleLiveEvent;

import java.util.List;

import app.schedule.ViewScheduledSessionResponse;

public final class ScheduleListCallback implements ApiCallback {
    public final SetScheduleViewModel viewModel;

    public ScheduleListCallback(SetScheduleViewModel setScheduleViewModel) {
        this.viewModel = setScheduleViewModel;
    }

    @Override // api.ApiCallback
    public final void onError(ApiResult apiResult) {
        this.viewModel.getProgressBarMutableLiveData().postValue(Boolean.FALSE);
        this.viewModel.handleErrors(apiResult);
    }

    @Override // api.ApiCallback
    public final void onSuccess(Object obj) {
        SingleLiveEvent<Boolean> singleLiveEvent;
        this.viewModel.getProgressBarMutableLiveData().postValue(Boolean.FALSE);
        // Any other payload type posts nothing beyond the cleared progress flag.
        if (obj instanceof ViewScheduledSessionResponse) {
            ViewScheduledSessionResponse viewScheduledSessionResponse = (ViewScheduledSessionResponse) obj;
            List sessionDetails = viewScheduledSessionResponse.getSessionDetails();
            // z ends up true when the list is null or empty. For example, a list of two sessions
            // leaves z false, so the list is posted, cached in scheduleSessions and
            // sessionsAvailable fires; a null list or [] fires noSessionsAvailable instead.
            boolean z = true;
            if (!(sessionDetails == null || sessionDetails.isEmpty())) {
                z = false;
            }
            if (!z) {
                this.viewModel.sessionsLiveData.postValue(viewScheduledSessionResponse.getSessionDetails());
                this.viewModel.scheduleSessions = viewScheduledSessionResponse.getSessionDetails();
                singleLiveEvent = this.viewModel.sessionsAvailable;
            } else {
                singleLiveEvent = this.viewModel.noSessionsAvailable;
            }
            singleLiveEvent.postValue(Boolean.TRUE);
        }
    }
}
