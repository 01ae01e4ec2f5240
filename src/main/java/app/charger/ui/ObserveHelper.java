package app.charger.ui;

import base.ui.SingleLiveEvent;

public final class ObserveHelper {

    /**
     * The observer acts on the first fragment but follows the second fragment's lifecycle.
     */
    public static void observeLiveData(ChargingStatusFragment chargingStatusFragment, int i, SingleLiveEvent singleLiveEvent, ChargingStatusFragment chargingStatusFragment2) {
        singleLiveEvent.observe(chargingStatusFragment2, new ChargingObserver(chargingStatusFragment, i));
    }
}
