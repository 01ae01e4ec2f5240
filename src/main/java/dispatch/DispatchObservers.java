package dispatch;

import androidx.lifecycle.Observer;

import logging.Logger;

/**
 * Observers that need no screen: loadingObserver logs when a request goes out or comes back
 * (OTPActivity's loadingState; the progress dialog itself follows the view model's progress flag).
 */
public final class DispatchObservers {
    public static final Observer<Boolean> loadingObserver = loading -> Logger.d("Loading: " + loading);

    /**
     * ChargingStationDetailActivity's observer of the station's image list: it keeps the list live
     * while the screen is up (StationOverviewFragment shows the first image) and logs its size.
     */
    public static final Observer<Object> IMAGE_LIST = images ->
            Logger.d("Station images: " + (images instanceof java.util.List ? ((java.util.List<?>) images).size() : 0));

    private DispatchObservers() {
    }
}
