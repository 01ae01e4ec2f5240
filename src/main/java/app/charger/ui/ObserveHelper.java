package app.charger.ui;

import androidx.lifecycle.LiveData;

public final class ObserveHelper {

    /**
     * The observer acts on the first fragment but follows the second fragment's lifecycle.
     */
    public static void observeLiveData(ChargingStatusFragment chargingStatusFragment, int i, LiveData liveData, ChargingStatusFragment chargingStatusFragment2) {
        liveData.observe(chargingStatusFragment2, new ChargingEventObserver(chargingStatusFragment, i));
    }
}
