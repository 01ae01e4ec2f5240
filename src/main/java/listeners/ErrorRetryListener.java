package listeners;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.melnoto.evapp.features.login.LoginActivity;
import com.melnoto.evapp.features.registration.otp.OTPActivity;

import logging.Logger;

/**
 * Receives the FCM device token (FirebaseMessaging.getToken) for the login or OTP screen and hands
 * it to the screen's view model, which sends it with the next request, and to the session. Without a token (no Play
 * services, no network) the view model keeps its empty token and the screen works on.
 */
public final class ErrorRetryListener implements OnCompleteListener<String> {
    private final LoginActivity loginActivity;
    private final OTPActivity otpActivity;

    public ErrorRetryListener(LoginActivity activity) {
        this.loginActivity = activity;
        this.otpActivity = null;
    }

    public ErrorRetryListener(OTPActivity activity) {
        this.loginActivity = null;
        this.otpActivity = activity;
    }

    @Override
    public void onComplete(@NonNull Task<String> task) {
        if (!task.isSuccessful() || task.getResult() == null) {
            Logger.warn("FCM token not available: " + task.getException());
            return;
        }
        if (loginActivity != null) {
            loginActivity.mLoginViewModel.setDeviceToken(task.getResult());
            loginActivity.sessionHelper.setDeviceToken(task.getResult());
        } else {
            otpActivity.viewModel.deviceToken = task.getResult();
            otpActivity.viewModel.preferences.setDeviceToken(task.getResult());
        }
    }
}
