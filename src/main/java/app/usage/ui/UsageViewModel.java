/*
 * Loads usage data for the usage screen, either for one profile or across all profiles, and
 * publishes it through LiveData. Each load sets the progress flag to true, records the date range
 * and the mode, and calls ProfileUsageApi. On reply it clears the flag and either posts a copied
 * detail list or passes the error to handleErrors in BaseViewModel. usageMode and the stored dates
 * record which query ran last and for which range.
 */
package app.usage.ui;

import androidx.lifecycle.MutableLiveData;

import app.model.ProfileHolder;
import app.prefs.SessionStore;
import app.usage2.ProfileUsageApi;
import base.ui.BaseViewModel;
import base.ui.SingleLiveEvent;
import chart.data.DateStamp;
import api.ApiCallback;
import api.ApiResult;
import com.melnoto.evapp.features.home.entity.Profile;
import com.melnoto.evapp.features.usage.entity.GetAllProfileUsageRequest;
import com.melnoto.evapp.features.usage.entity.GetAllProfileUsageResponse;
import com.melnoto.evapp.features.usage.entity.GetProfileBaseUsageResponse;
import com.melnoto.evapp.features.usage.entity.ProfileBaseUsageRequest;
import com.melnoto.evapp.features.usage.entity.UsageDetail;

import java.util.ArrayList;

import javax.inject.Inject;

public final class UsageViewModel extends BaseViewModel {

    public final ProfileUsageApi myUsageRepository;
    public final SessionStore sharedPreferenceRepository;

    /**
     * Holds per-profile results; loadAllProfilesUsage fills allProfilesUsageLiveData instead, so
     * the two loads never overwrite each other's data.
     */
    public MutableLiveData<ArrayList<UsageDetail>> profileUsageLiveData;
    public MutableLiveData<ArrayList<UsageDetail>> allProfilesUsageLiveData;
    public SingleLiveEvent<String> messageLiveData;
    public MutableLiveData<DateStamp> filterLiveData;
    public String selectedProfileId;
    /**
     * Set to 1 by loadProfileUsage, and to 0 by loadAllProfilesUsage and at construction.
     */
    public int usageMode;
    /**
     * Hold the range of the most recent load. They are stored before the request returns, so they
     * keep that range even if the request fails.
     */
    public String fromDate, toDate;

    @Inject
    public UsageViewModel(ProfileUsageApi myUsageRepository, SessionStore sharedPreferenceRepository) {
        this.myUsageRepository = myUsageRepository;
        this.sharedPreferenceRepository = sharedPreferenceRepository;
        profileUsageLiveData = new MutableLiveData<>();
        allProfilesUsageLiveData = new MutableLiveData<>();
        messageLiveData = new SingleLiveEvent<>();
        filterLiveData = new MutableLiveData<>();
        usageMode = 0;
        selectedProfileId = "";
        fromDate = "";
        toDate = "";
    }

    public final void loadProfileUsage(String startDate, String endDate, String profileId) {

        // Starts from the stored profile type. A profile in ProfileHolder.profiles whose id equals
        // profileId replaces it with its own type; if no id matches, or the holder list is null or
        // empty, the stored type is sent.
        String profileType = sharedPreferenceRepository.getProfileType();
        usageMode = 1;
        if (ProfileHolder.profiles != null && !ProfileHolder.profiles.isEmpty()) {
            Profile profile = null;
            for (Profile pro : ProfileHolder.profiles) {
                if (pro.getProfileId().equals(profileId)) {
                    profile = pro;
                    if (profile != null) {
                        profileType = profile.getProfileType();
                    }
                    break;
                }
            }
        }
        String userId = sharedPreferenceRepository.getUserId();

        // Only this method sets selectedProfileId; the all-profiles load leaves it as it was.
        selectedProfileId = profileId;
        fromDate = startDate;
        toDate = endDate;
        getProgressBarMutableLiveData().setValue(true);
        // The arguments are in this order: end date, profile type, profile id, start date, user
        // id.
        ProfileBaseUsageRequest request = new ProfileBaseUsageRequest(endDate, profileType, profileId, startDate, userId);
        myUsageRepository.getProfileBaseUsage(request, new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                // The progress flag is cleared in both callbacks, so it ends whether the call
                // succeeds or fails.
                getProgressBarMutableLiveData().setValue(false);
                if (result instanceof GetProfileBaseUsageResponse) {
                    // A response of another type leaves profileUsageLiveData at its previous
                    // value; a missing or empty detail list publishes an empty list.
                    if (((GetProfileBaseUsageResponse) result).getUsageDetails() == null || ((GetProfileBaseUsageResponse) result).getUsageDetails().isEmpty()) {
                        profileUsageLiveData.setValue(new ArrayList<>());
                    } else {

                        if (((GetProfileBaseUsageResponse) result).getUsageDetails() != null && !((GetProfileBaseUsageResponse) result).getUsageDetails().isEmpty()) {
                            // The details are copied into a new ArrayList, so later changes to the
                            // response's list do not alter the published one.
                            profileUsageLiveData.setValue(new ArrayList<>(((GetProfileBaseUsageResponse) result).getUsageDetails()));
                        }

                    }
                }
            }

            @Override
            public void onError(ApiResult errors) {
                getProgressBarMutableLiveData().setValue(false);
                // Error handling is left to handleErrors in BaseViewModel.
                handleErrors(errors);
            }
        });

    }

    public final void loadAllProfilesUsage(String startDate, String endDate) {
        getProgressBarMutableLiveData().setValue(true);
        usageMode = 0;
        // Sends "PUBLIC" as both the second and third request arguments, with the end date first
        // and the start date fourth, in the same order as the per-profile request.
        String userId = sharedPreferenceRepository.getUserId();
        fromDate = startDate;
        toDate = endDate;
        GetAllProfileUsageRequest request = new GetAllProfileUsageRequest(endDate, "PUBLIC", "PUBLIC", startDate, userId);
        myUsageRepository.getAllProfileUsage(request, new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                getProgressBarMutableLiveData().setValue(false);
                if (result instanceof GetAllProfileUsageResponse) {
                    // As above, a missing or empty detail list publishes an empty list to
                    // allProfilesUsageLiveData.
                    if (((GetAllProfileUsageResponse) result).getUsageDetails() == null || ((GetAllProfileUsageResponse) result).getUsageDetails().isEmpty()) {
                        allProfilesUsageLiveData.setValue(new ArrayList<>());
                    } else {

                        if (((GetAllProfileUsageResponse) result).getUsageDetails() != null && !((GetAllProfileUsageResponse) result).getUsageDetails().isEmpty()) {
                            allProfilesUsageLiveData.setValue(new ArrayList<>(((GetAllProfileUsageResponse) result).getUsageDetails()));
                        }

                    }
                }
            }

            @Override
            public void onError(ApiResult errors) {
                getProgressBarMutableLiveData().setValue(false);
                // Errors go through the same handleErrors path as the per-profile load.
                handleErrors(errors);
            }
        });
    }


}
