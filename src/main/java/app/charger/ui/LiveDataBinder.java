package app.charger.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;

/**
 * The observer acts on the fragment but is bound to the given lifecycle owner. The int
 * is passed to ChargerObserver unchanged.
 */
public final class LiveDataBinder { public static void bindObserver(HomeChargingFragment homeChargingFragment, int i, LiveData singleLiveEvent, LifecycleOwner lifecycleOwner) { singleLiveEvent.observe(lifecycleOwner, new ChargerObserver(homeChargingFragment, i)); } }
