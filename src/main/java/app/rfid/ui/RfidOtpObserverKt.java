/*
 * Registers a RfidOtpObserver of the given type on the event, with owner as its lifecycle owner.
 */
package app.rfid.ui;

import com.melnoto.evapp.features.caldenor.RFIDOtpActivity;

import base.ui.SingleLiveEvent;

public final class RfidOtpObserverKt {
    public static final void observeOtp(RFIDOtpActivity activity, int type, SingleLiveEvent event, RFIDOtpActivity owner) {
        event.observe(owner, new RfidOtpObserver(activity, type));
    }
}
