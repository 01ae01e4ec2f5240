package app.charger.ui;

import androidx.lifecycle.LiveData;

/**
 * The observer acts on the first fragment but is bound to the second fragment's lifecycle. The int
 * is passed to ChargerObserver unchanged.
 */
public final class LiveDataBinder { public static void bindObserver(HomeChargingFragment homeChargingFragment, int i, LiveData singleLiveEvent, HomeChargingFragment homeChargingFragment2) { singleLiveEvent.observe(homeChargingFragment2, new ChargerObserver(homeChargingFragment, i)); } }
