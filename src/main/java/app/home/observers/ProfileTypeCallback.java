/*
 * Passed to StationViewModel for a profile lookup; both outcomes write through HomeActivity's
 * shared preference repository.
 */
package app.home.observers;

import com.melnoto.evapp.features.home.HomeActivity;

import kotlin.jvm.internal.Ref;

/**
 * Stores the ongoing session's profile id from profileIdHolder, and its profile type when one is found.
 */
public final class ProfileTypeCallback implements StationViewModel.ProfileCallback {
    public final HomeActivity activity;
    /**
     * A Kotlin Ref, so element is read when a callback fires, not at construction: a value put
     * into the holder later is the one stored.
     */
    public final Ref.ObjectRef<String> profileIdHolder;

    public ProfileTypeCallback(HomeActivity activity, Ref.ObjectRef<String> profileIdHolder) {
        this.activity = activity;
        this.profileIdHolder = profileIdHolder;
    }

    @Override
    public void onNoProfile() {
        // With no profile, the stored profile type is left as it was rather than cleared.
        this.activity.getSharedPreferenceRepository().setChargeInProgressProfileId(this.profileIdHolder.element);
    }

    @Override
    public void onProfileFound(String profileType) {
        this.activity.getSharedPreferenceRepository().setChargeInProgressProfileId(this.profileIdHolder.element);
        this.activity.getSharedPreferenceRepository().setChargeInProgressProfileType(profileType);
    }
}
