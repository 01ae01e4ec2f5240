/*
 * Subscribes a ChargerEventObserver with the given type code to a SingleLiveEvent, bound to the
 * second fragment's lifecycle.
 */
package app.charger.ui;

import base.ui.SingleLiveEvent;

public final class ObserveHelperTwo {

    public static void observeLiveData(ChargeEstimationFragment chargeEstimationFragment, int i, SingleLiveEvent singleLiveEvent, ChargeEstimationFragment chargeEstimationFragment2) {
        singleLiveEvent.observe(chargeEstimationFragment2, new ChargerEventObserver(chargeEstimationFragment, i));
    }
}
