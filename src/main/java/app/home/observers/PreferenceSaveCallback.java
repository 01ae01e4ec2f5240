package app.home.observers;

import app.util.ValueHolder;
import com.melnoto.evapp.features.home.HomeActivity;

/**
 * Both outcomes save the profile name. Only a found profile also overwrites the stored profile id.
 */
public final class PreferenceSaveCallback implements StationViewModel.ProfileCallback {
    public final HomeActivity activity;
    /**
     * profileName.value is read when a result arrives, not at construction, so the holder's latest
     * value is what gets saved.
     */
    public final ValueHolder<String> profileName;

    public PreferenceSaveCallback(HomeActivity activity, ValueHolder<String> profileName) {
        this.activity = activity;
        this.profileName = profileName;
    }

    @Override
    public void onProfileFound(String profileId) {
        activity.getSharedPreferenceRepository().setProfileName(profileName.value);
        activity.getSharedPreferenceRepository().setProfileId(profileId);
    }

    @Override
    public void onNoProfile() {
        // The stored profile id is left unchanged.
        activity.getSharedPreferenceRepository().setProfileName(profileName.value);
    }

}
