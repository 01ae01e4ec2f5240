/*
 * Profile-lookup callback that saves the charge-in-progress profile id held in resultHolder to
 * shared preferences. When a profile is found, its type string is saved as well; when none is
 * found, only the id is written.
 */
package app.charger.ui;

import app.home.observers.StationViewModel;
import kotlin.jvm.internal.Ref;

public final class GatewayResultListener implements StationViewModel.ProfileCallback {
    public final ChargingStatusFragment fragment;
    public final Ref.ObjectRef<String> resultHolder;

    @Override
    public void onNoProfile() {
        // resultHolder.element is read when the callback runs, not at construction, so later changes
        // to it are picked up.
        this.fragment.getSharedPreferenceRepository().setChargeInProgressProfileId(this.resultHolder.element);
    }

    @Override
    public void onProfileFound(String str) {
        this.fragment.getSharedPreferenceRepository().setChargeInProgressProfileId(this.resultHolder.element);
        // The type is written after the id; onNoProfile leaves any previously stored type in
        // place.
        this.fragment.getSharedPreferenceRepository().setChargeInProgressProfileType(str);
    }
    public GatewayResultListener(ChargingStatusFragment chargingStatusFragment, Ref.ObjectRef<String> valueHolder) {
        this.fragment = chargingStatusFragment;
        this.resultHolder = valueHolder;
    }
}
