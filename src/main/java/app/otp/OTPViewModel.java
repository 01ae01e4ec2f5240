package app.otp;

import android.os.CountDownTimer;

import androidx.lifecycle.MutableLiveData;

import java.util.Locale;

import api.ApiCallback;
import api.ApiResult;
import app.network.api.ApiService;
import app.prefs.SessionStore;
import base.ui.BaseViewModel;
import base.ui.SingleLiveEvent;
import logging.Logger;
import otp.OtpApi;

import com.melnoto.evapp.features.login.entity.RegistrationOtpVerificationRequest;
import com.melnoto.evapp.features.login.entity.RegistrationOtpVerificationResponse;
import com.melnoto.evapp.features.login.entity.RequestOtpResponse;
import com.melnoto.evapp.features.login.entity.requestOtpRequestEntity;

/**
 * State of OTPActivity: requests the OTP (INITIAL_RESENT_OTP), runs the resend timer and verifies
 * the typed code (INITIAL_OTP_VERIFICATION). OTPActivity observes each stream with the
 * OtpEventObserver action named beside it.
 */
public final class OTPViewModel extends BaseViewModel {
    /** Seconds before a new OTP may be requested. */
    private static final long RESEND_WAIT_MS = 60_000L;

    public final SessionStore preferences;
    public final OtpApi otpRepository;
    /** Forgot-password calls (the resend of the reset-password flow). */
    public final ApiService repository;

    /** Remaining resend wait, "mm:ss" (action 10). */
    public final SingleLiveEvent<String> showErrorEvent = new SingleLiveEvent<>();
    /** The resend wait is over (action 11). */
    public final SingleLiveEvent<Boolean> resendEvent = new SingleLiveEvent<>();
    /** All four pins are filled (action 6). */
    public final MutableLiveData<Boolean> verifyEnabled = new MutableLiveData<>();
    /** true: an OTP went out and the resend wait runs (action 9). */
    public final SingleLiveEvent<Boolean> pinState = new SingleLiveEvent<>();
    /** Busy while a request is out. */
    public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    /** The OTP request was refused, with the server's message (action 5). */
    public final SingleLiveEvent<ApiResult.ApiError> verificationEvent = new SingleLiveEvent<>();
    /** The OTP request failed unexpectedly (action 0). */
    public final SingleLiveEvent<Boolean> resetPasswordEvent = new SingleLiveEvent<>();
    /** The OTP request found no connection (action 4). */
    public final SingleLiveEvent<Boolean> messageEvent = new SingleLiveEvent<>();
    /** true: a code was typed after three refused ones; the screen closes (action 2). */
    public final SingleLiveEvent<Boolean> otpTimerEvent = new SingleLiveEvent<>();
    /** The code was accepted; carries the access token (action 8). */
    public final SingleLiveEvent<String> otpEvent = new SingleLiveEvent<>();
    /** The masked OTP the server says it sent (forgot-password resend). */
    public final MutableLiveData<String> otpLiveData = new MutableLiveData<>();

    /** Codes refused (9901) since the screen opened; OtpEventObserver closes the screen at 3. */
    public int failedAttempts;
    /** FCM token, sent with the verification when known. */
    public String deviceToken = "";
    /** Non-null in the forgot-password flow (INTENT_NAVIGATION_FROM_KEY). */
    public String navigationFrom;

    private CountDownTimer resendTimer;

    public OTPViewModel(SessionStore preferences, OtpApi otpRepository, ApiService repository) {
        this.preferences = preferences;
        this.otpRepository = otpRepository;
        this.repository = repository;
    }

    public final void setNavigationFrom(String navigationFrom) {
        this.navigationFrom = navigationFrom;
    }

    /** Sends an OTP to the mobile number; refusals are shown as sheets (actions 5, 4, 0). */
    public final void requestOtp(String mobileNumber) {
        getProgressBarMutableLiveData().postValue(Boolean.TRUE);
        loadingState.postValue(Boolean.TRUE);
        otpRepository.requestOtp(new requestOtpRequestEntity(mobileNumber == null ? "" : mobileNumber), new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                getProgressBarMutableLiveData().postValue(Boolean.FALSE);
                loadingState.postValue(Boolean.FALSE);
                if (data instanceof RequestOtpResponse) {
                    otpLiveData.postValue(((RequestOtpResponse) data).getOtp());
                }
                startResendTimer();
            }

            @Override
            public void onError(ApiResult errors) {
                getProgressBarMutableLiveData().postValue(Boolean.FALSE);
                loadingState.postValue(Boolean.FALSE);
                if (errors instanceof ApiResult.ApiError) {
                    verificationEvent.postValue((ApiResult.ApiError) errors);
                } else if (errors instanceof ApiResult.NoConnectivityError) {
                    messageEvent.postValue(Boolean.TRUE);
                } else {
                    resetPasswordEvent.postValue(Boolean.TRUE);
                }
            }
        });
    }

    /**
     * Verifies the typed code for the mobile number. mode 1 is the reset-password flow, 2 sign-up
     * or an inactive user; the server tells them apart by the OTP it sent. A refused code (9901)
     * counts as a failed attempt before the error is handed on; after three, no code is sent.
     */
    public final void verifyOtp(String otp, int mode, String mobileNumber) {
        Logger.d("Verify OTP, mode " + mode);
        if (failedAttempts >= 3) {
            otpTimerEvent.postValue(Boolean.TRUE);
            return;
        }
        getProgressBarMutableLiveData().postValue(Boolean.TRUE);
        loadingState.postValue(Boolean.TRUE);
        RegistrationOtpVerificationRequest request = new RegistrationOtpVerificationRequest(
                "4.4.5", deviceToken, otp, "", mobileNumber == null ? "" : mobileNumber);
        otpRepository.verifyRegistrationOtp(request, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                getProgressBarMutableLiveData().postValue(Boolean.FALSE);
                loadingState.postValue(Boolean.FALSE);
                stopResendTimer();
                String token = data instanceof RegistrationOtpVerificationResponse
                        ? ((RegistrationOtpVerificationResponse) data).getAccesstoken() : null;
                if (mode == 2 && token != null && !token.isEmpty()) {
                    // The verified number's session (sign-up, or an inactive user signing in).
                    preferences.setUserId(((RegistrationOtpVerificationResponse) data).getUserid());
                    preferences.setAuthToken(token);
                }
                otpEvent.postValue(token == null ? "" : token);
            }

            @Override
            public void onError(ApiResult errors) {
                getProgressBarMutableLiveData().postValue(Boolean.FALSE);
                loadingState.postValue(Boolean.FALSE);
                if (errors instanceof ApiResult.ApiError && "9901".equals(((ApiResult.ApiError) errors).errorType)) {
                    failedAttempts++;
                }
                handleErrors(errors);
            }
        });
    }

    private void startResendTimer() {
        stopResendTimer();
        pinState.postValue(Boolean.TRUE);
        resendTimer = new CountDownTimer(RESEND_WAIT_MS, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000L;
                showErrorEvent.postValue(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
            }

            @Override
            public void onFinish() {
                resendEvent.postValue(Boolean.TRUE);
            }
        };
        resendTimer.start();
    }

    private void stopResendTimer() {
        if (resendTimer != null) {
            resendTimer.cancel();
            resendTimer = null;
        }
    }

    @Override
    protected void onCleared() {
        stopResendTimer();
        super.onCleared();
    }
}
