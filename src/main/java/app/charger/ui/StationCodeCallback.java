/*
 * Stores the profile found for an active booking once the profile-type lookup started by
 * HomeCallbacks answers. A found type is stored with the profile id. With no profile, only the id
 * is written, and the stored type stays as it was.
 */
package app.charger.ui;

import app.home.observers.StationViewModel;
import kotlin.jvm.internal.Ref;

public final class StationCodeCallback implements StationViewModel.ProfileCallback {
    public final ChargerListFragment fragment;
    public final Ref.ObjectRef<String> profileRef;

    public StationCodeCallback(ChargerListFragment fragment, Ref.ObjectRef<String> profileRef) {
        this.fragment = fragment;
        this.profileRef = profileRef;
    }

    @Override
    public void onProfileFound(String profileType) {
        fragment.getPreferenceRepository().setChargeInProgressProfileId(profileRef.element);
        fragment.getPreferenceRepository().setChargeInProgressProfileType(profileType);
    }

    @Override
    public void onNoProfile() {
        fragment.getPreferenceRepository().setChargeInProgressProfileId(profileRef.element);
    }
}
