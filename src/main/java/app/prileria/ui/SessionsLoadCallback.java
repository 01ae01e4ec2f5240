/*
 * Receives booked sessions as an AddScheduledSessionResponse and stores them on
 * SetScheduleViewModel. Both paths first clear the progress flag, and errors go to handleErrors.
 */
package app.prileria.ui;

import api.ApiCallback;
import api.ApiResult;

import java.util.List;

import app.schedule.AddScheduledSessionResponse;

public final class SessionsLoadCallback implements ApiCallback {
    public final SetScheduleViewModel viewModel;

    public SessionsLoadCallback(SetScheduleViewModel setScheduleViewModel) {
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
        // Other payload types leave only the cleared progress flag behind.
        if (obj instanceof AddScheduledSessionResponse) {
            AddScheduledSessionResponse addScheduledSessionResponse = (AddScheduledSessionResponse) obj;
            List sessionDetails = addScheduledSessionResponse.getSessionDetails();
            // z is true for a null or empty list. Only a non-empty list is posted to
            // bookedLiveData, kept in bookedSessions and announced through sessionsAvailable, so
            // unlike ScheduleListCallback an empty result fires no event at all.
            boolean z = true;
            if (!(sessionDetails == null || sessionDetails.isEmpty())) {
                z = false;
            }
            if (!z) {
                this.viewModel.bookedLiveData.postValue(addScheduledSessionResponse.getSessionDetails());
                this.viewModel.bookedSessions = addScheduledSessionResponse.getSessionDetails();
                this.viewModel.sessionsAvailable.postValue(Boolean.TRUE);
                this.viewModel.getProgressBarMutableLiveData().postValue(Boolean.FALSE);
            }
        }
    }
}
