/*
 * Holds the OTP screen's state. The live-data fields are written by OtpVerifyCallback,
 * OtpResendCallback and this class's own countdown. startCountdown counts its calls in
 * attemptCount and, while the count is at most five, runs one two-minute CountDownTimer. The timer
 * publishes mm:ss text about every 100 ms and a finished flag at the end. onCleared stops the
 * timer when the view model is discarded.
 */
package app.rfid.ui;

import android.os.CountDownTimer;

import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.TimeUnit;

import api.ApiResult;
import base.ui.BaseViewModel;
import base.ui.SingleLiveEvent;
import app.prefs.SessionStore;
import app.caldenor.service.RfidOtpService;

public final class OtpViewModel extends BaseViewModel {
    /**
     * Counts every startCountdown call, including refused ones, and is never reset in this class.
     */
    public int attemptCount;
    public MutableLiveData<String> messageLiveData = new MutableLiveData<>();
    public SingleLiveEvent<Boolean> otpFailedLiveData = new SingleLiveEvent<>();
    public RfidOtpService otpRepository;
    public SingleLiveEvent<Boolean> otpVerifiedLiveData = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> otpSentLiveData = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> otpExpiredLiveData = new SingleLiveEvent<>();
    public SingleLiveEvent<ApiResult.ApiError> apiErrorLiveData = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> resendAllowedLiveData = new SingleLiveEvent<>();
    /**
     * Set to true by OtpResendCallback when a resend reply carries the "0000" code.
     */
    public SingleLiveEvent<Boolean> resendSucceededLiveData = new SingleLiveEvent<>();
    public SessionStore sharedPreferenceRepository;
    public MutableLiveData<Boolean> stateLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> timerFinishedLiveData = new MutableLiveData<>();
    public MutableLiveData<String> timerTextLiveData = new MutableLiveData<>();
    private CountDownTimer countDownTimer;

    public OtpViewModel(SessionStore sharedPreferenceRepository, RfidOtpService otpRepository) {
        this.otpRepository = otpRepository;
        this.sharedPreferenceRepository = sharedPreferenceRepository;
    }

    /** Starts the two-minute resend countdown; allowed at most five times. */
    public final void startCountdown() {
        final long timerDuration = TimeUnit.MINUTES.toMillis(2);
        // The count is incremented before the check. Calls one to five start a timer. The sixth
        // call, with the count at 6, only posts false, as does every later call.
        int i = this.attemptCount + 1;
        this.attemptCount = i;
        if (i <= 5) {
            this.resendAllowedLiveData.setValue(true);
            // Any running timer is cancelled first, so two timers never write to timerTextLiveData
            // at the same time.
            if (this.countDownTimer != null) {
                this.countDownTimer.cancel();
            }
            this.countDownTimer = new CountDownTimer(timerDuration, 100) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The minutes and seconds are each reduced within their larger unit. For
                    // example, 119,950 ms gives 1 minute and 119 − 60 = 59 seconds, which shows as
                    // "01:59".
                    String timeRemaining = String.format("%02d:%02d", new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished))), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)))});
                    OtpViewModel.this.timerTextLiveData.setValue(timeRemaining);
                }

                @Override
                public void onFinish() {
                    OtpViewModel.this.timerFinishedLiveData.setValue(true);
                }
            };
            this.countDownTimer.start();
            return;
        }
        // On this path no new timer is created and a timer that is still running is left
        // untouched.
        this.resendAllowedLiveData.setValue(false);
    }

    @Override
    protected void onCleared() {
        // Cancelling here stops ticks from writing to live data after the view model has been
        // cleared.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        super.onCleared();
    }
}
