package app.charger.ui;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

public final class ObserveHelper {

    /**
     * The observer acts on the fragment but follows the given lifecycle owner.
     */
    public static void observeLiveData(ChargingStatusFragment chargingStatusFragment, int i, LiveData liveData, LifecycleOwner lifecycleOwner) {
        liveData.observe(lifecycleOwner, new ChargingEventObserver(chargingStatusFragment, i));
    }
}
