package app.home.observers;

import com.melnoto.evapp.features.home.HomeActivity;
import kotlin.jvm.internal.Ref;

/**
 * Both outcomes save the profile name. Only a found profile also overwrites the stored profile id.
 */
public final class PreferenceSaveCallback implements StationViewModel.ProfileCallback {
    public final HomeActivity activity;
    /**
     * profileName.element is read when a result arrives, not at construction, so the holder's latest
     * value is what gets saved.
     */
    public final Ref.ObjectRef<String> profileName;

    public PreferenceSaveCallback(HomeActivity activity, Ref.ObjectRef<String> profileName) {
        this.activity = activity;
        this.profileName = profileName;
    }

    @Override
    public void onProfileFound(String profileId) {
        activity.getSharedPreferenceRepository().setProfileName(profileName.element);
        activity.getSharedPreferenceRepository().setProfileId(profileId);
    }

    @Override
    public void onNoProfile() {
        // The stored profile id is left unchanged.
        activity.getSharedPreferenceRepository().setProfileName(profileName.element);
    }

}
