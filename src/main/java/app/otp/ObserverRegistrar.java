package app.otp;

import base.ui.SingleLiveEvent;

import com.melnoto.evapp.features.registration.otp.OTPActivity;

public final class ObserverRegistrar {
    public static void observe(OTPActivity activity, int action, SingleLiveEvent liveEvent, OTPActivity owner) {
        // observes liveEvent for owner with the observer for the given action.

        liveEvent.observe(owner, new OtpEventObserver(activity, action));

}
}
