package app.charger.ui;

import app.home.observers.StationViewModel;
import app.util.ValueHolder;

/**
 * Always stores the gateway name from resultHolder. The profile is saved only when one is found.
 */
public final class GatewayResultListener implements StationViewModel.ProfileCallback {
    public final ChargingStatusFragment fragment;
    public final ValueHolder<String> resultHolder;

    @Override
    public void onNoProfile() {
        // resultHolder.value is read when the callback runs, not at construction, so later changes
        // to it are picked up.
        this.fragment.getSharedPreferenceRepository().setGatewayName(this.resultHolder.value);
    }

    @Override
    public void onProfileFound(String str) {
        this.fragment.getSharedPreferenceRepository().setGatewayName(this.resultHolder.value);
        this.fragment.getSharedPreferenceRepository().setProfile(str);
    }
    public GatewayResultListener(ChargingStatusFragment chargingStatusFragment, ValueHolder<String> valueHolder) {
        this.fragment = chargingStatusFragment;
        this.resultHolder = valueHolder;
    }
}
