/*
 * Finishes the stored OTP activity when the error sheet's button is clicked. OtpEventObserver
 * attaches it to the sheet it shows after a 9901 error once failed attempts reach three.
 */
package app.otp;

import app.bottomsheet.ErrorBottomSheet;

import com.melnoto.evapp.features.registration.otp.OTPActivity;

public final class FinishOtpListener implements ErrorBottomSheet.ErrorListener {
    public final OTPActivity activity;

    public FinishOtpListener(OTPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        this.activity.finish();
    }
}
