/*
 * Holds the schedule screen's state and sends a filled-in schedule to HomeSessionService. The
 * callback classes in this package write session lists and success flags into its public LiveData
 * and list fields. submitSchedule builds an UpdateScheduledSessionRequest from SessionStore's user
 * and profile data plus the caller's values. It sets the inherited progress flag to true before
 * the call, and its callback sets it back to false on either outcome.
 */
package app.prileria.ui;

import api.ApiCallback;
import api.ApiResult;

import base.ui.BaseViewModel;
import base.ui.SingleLiveEvent;

import features.homesession.HomeSessionService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.prefs.SessionStore;

import app.schedule.UpdateScheduledSessionRequest;
import app.schedule.UpdateScheduledSessionResponse;
import app.schedule.ViewScheduledSessionResponse;

public final class SetScheduleViewModel extends BaseViewModel {
    /**
     * The last non-empty booked-session list, set by SessionsLoadCallback as it posts that list to
     * bookedLiveData; it stays null until such a list arrives.
     */
    public List<Object> bookedSessions;
    public androidx.lifecycle.MutableLiveData<List<Object>> bookedLiveData = new androidx.lifecycle.MutableLiveData<>();
    /**
     * The last non-empty list from ScheduleListCallback, kept for direct reads alongside
     * sessionsLiveData; it is null until then.
     */
    public List<ViewScheduledSessionResponse.ViewSessionDetails> scheduleSessions;
    public final HomeSessionService scheduledSessionRepository;
    public SingleLiveEvent<Boolean> saveSuccess = new SingleLiveEvent<>();
    public final SessionStore sharedPreferenceRepository;
    public SingleLiveEvent<Boolean> sessionsAvailable;
    public androidx.lifecycle.MutableLiveData<List<ViewScheduledSessionResponse.ViewSessionDetails>> sessionsLiveData;
    public SingleLiveEvent<Boolean> submitSuccess;
    /** OK on the success screen: back to Home. */
    public SingleLiveEvent<Boolean> doneClicked;
    public SingleLiveEvent<Boolean> noSessionsAvailable = new SingleLiveEvent<>();

    public SetScheduleViewModel(HomeSessionService homeSessionService, SessionStore sessionStore) {
        this.scheduledSessionRepository = homeSessionService;
        this.sharedPreferenceRepository = sessionStore;
        this.sessionsLiveData = new androidx.lifecycle.MutableLiveData<>();
        this.sessionsAvailable = new SingleLiveEvent<>();
        this.submitSuccess = new SingleLiveEvent<>();
        this.doneClicked = new SingleLiveEvent<>();
        new SingleLiveEvent<>();
    }

    /**
     * The three profile values come from SessionStore. The caller's values go to the request in
     * the order str7, str8, str2, str3, the day list, str, str4, str5, str6, so the parameter
     * order here does not match the request's.
     */
    public final void submitSchedule(String str, ArrayList<String> arrayList, String str2, String str3, String str4, String str5, String str6, String str7, String str8) {
        UpdateScheduledSessionRequest request = new UpdateScheduledSessionRequest(this.sharedPreferenceRepository.getUserId(), this.sharedPreferenceRepository.getProfileId(), this.sharedPreferenceRepository.getProfileType(), str7, str8, str2, str3, arrayList, str, str4, str5, str6);
        // Uses postValue, which LiveData accepts from any thread, as do the callback paths below.
        getProgressBarMutableLiveData().postValue(Boolean.TRUE);
        this.scheduledSessionRepository.updateSession(request, new ApiCallback() {
            @Override
            public void onError(ApiResult apiResult) {
                getProgressBarMutableLiveData().postValue(Boolean.FALSE);
                handleErrors(apiResult);
            }

            @Override
            public void onSuccess(Object obj) {
                getProgressBarMutableLiveData().postValue(Boolean.FALSE);
                // Success is reported only for an UpdateScheduledSessionResponse whose status list
                // has at least one entry; another type, a null list or an empty list posts nothing
                // except progress false.
                if (obj instanceof UpdateScheduledSessionResponse) {
                    Collection statusList = ((UpdateScheduledSessionResponse) obj).getStatusList();
                    if (!(statusList == null || statusList.isEmpty())) {
                        submitSuccess.postValue(Boolean.TRUE);
                        getProgressBarMutableLiveData().postValue(Boolean.FALSE);
                    }
                }
            }
        });
    }
}
