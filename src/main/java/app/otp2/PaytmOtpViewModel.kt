/*
 * Holds the state of the payment OTP screen: a capped resend countdown, the verification request
 * and the LiveData streams the screen observes. startResendTimer first announces a resend and then
 * posts formatted remaining time on each tick and a finished flag at the end. validateOtp builds a
 * request from its arguments and the stored user id. It posts progress around the call, then posts
 * the verification result or hands failures to the base class. onCleared stops any running
 * countdown.
 */
package app.otp2

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import api.ApiCallback
import api.ApiResult
import app.payment.WalletPaymentService
import app.prefs.SessionStore
import base.ui.BaseViewModel
import base.ui.SingleLiveEvent
import com.melnoto.evapp.features.paymentmethods.entity.PaytmValidOTPRequestEntity
import com.melnoto.evapp.features.paymentmethods.entity.PaytmValidOTPResponseEntity
import java.util.concurrent.TimeUnit

class PaytmOtpViewModel(sharedPreferenceRepository: SessionStore, otpRepository: WalletPaymentService) :
      BaseViewModel() {
    /**
     * Counts startResendTimer calls. Nothing shown resets it, so the five-start limit lasts for
     * the life of the view model.
     */
    private var resendCount: Int = 0
    /**
     * Kept so a new countdown can cancel the previous one and onCleared can stop it.
     */
    private var resendTimer: CountDownTimer? = null
    val otpVerified: SingleLiveEvent<Boolean> = SingleLiveEvent()
    private var otpRepository: WalletPaymentService = otpRepository
    private var sharedPreferences = sharedPreferenceRepository
    var resendRequested: SingleLiveEvent<Boolean> = SingleLiveEvent()
    var timerText: MutableLiveData<String> = MutableLiveData()
    var timerFinished:MutableLiveData<Boolean> = MutableLiveData()
    var resendEnabled:MutableLiveData<Boolean> = MutableLiveData()
    var toastMessage:SingleLiveEvent<String> = SingleLiveEvent()

    // What PaytmOtpFragment reads: the session store and the repository for its resend, the Paytm
    // "state" of the last OTP sent (OtpSendCallback), the verify button's state, and error texts.
    @JvmField val storage: SessionStore = sharedPreferenceRepository
    @JvmField val paytmRepository: WalletPaymentService = otpRepository
    @JvmField val stateLiveData: MutableLiveData<String> = MutableLiveData()
    @JvmField val verifyEnabledLiveData: MutableLiveData<Boolean> = MutableLiveData()
    @JvmField val otpErrorLiveData: MutableLiveData<String> = MutableLiveData()
    @JvmField val verifyErrorLiveData: MutableLiveData<String> = MutableLiveData()

    /** Forgets the state of the last OTP sent (before a resend, or when the screen opens). */
    fun resetState() {
        stateLiveData.value = ""
    }


    fun startResendTimer() {
        // the count is raised before the check, so the timer starts at most five times
        if (++resendCount <= 5) {
            // Tells the screen to swap the resend link for the timer before the countdown starts.
            resendRequested.postValue(true)
            // Cancelling first keeps only one countdown ticking; two live timers would post
            // interleaved texts.
            resendTimer?.cancel()
            // Runs 120,000 ms (2 * 60 * 1000) with a tick every 100 ms, so the text refreshes
            // about ten times a second.
            resendTimer = object : CountDownTimer(
                  (2 * 60 * 1000).toLong(),
                  100
            ) {
                override fun onTick(duration: Long) {
                    var msg = ""
                    // Produces minutes within the hour and seconds within the minute, zero-padded.
                    // For example, 95,400 ms gives 1 minute and 95 - 60 = 35 seconds, so "01:35".
                    msg += String.format(
                          "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(duration) -
                          TimeUnit.HOURS.toMinutes(
                                TimeUnit.MILLISECONDS.toHours(
                                      duration
                                )
                          ), TimeUnit.MILLISECONDS.toSeconds(duration) -
                          TimeUnit.MINUTES.toSeconds(
                                TimeUnit.MILLISECONDS.toMinutes(
                                      duration
                                )
                          ))
                    timerText.postValue(msg)

                }

                override fun onFinish() {
                    // Only true is ever posted here, which signals the screen to bring back the
                    // resend option.
                    timerFinished.postValue(true)
                }
            }.start()
        } else {
            // The sixth and later calls post false and start no timer, leaving any running
            // countdown untouched.
            resendRequested.postValue(false)
        }
    }

    fun validateOtp(
          deliveryMode: String?, mobileNumber: String?,
          paymentId: String?, citiId: String?) {
        // Progress goes on before the request and is turned off on success, failure and error
        // alike.
        progressBarMutableLiveData.postValue(true)
        val userId = sharedPreferences.getUserId()
        // A null deliveryMode, paymentId or stored user id throws here before any request is sent.
        // A null mobile number or city id becomes an empty string.
        val request = PaytmValidOTPRequestEntity(deliveryMode!!, mobileNumber.orEmpty(), paymentId!!, userId!!, citiId.orEmpty())
        otpRepository.validatePaytmOtp(request, object :
              ApiCallback {
            override fun onSuccess(responseObject: Any?) {
                val response = responseObject as PaytmValidOTPResponseEntity
                // Status is compared with the text "true"; any other value, including null, counts
                // as a failed verification.
                if (response.status == "true"){
                    progressBarMutableLiveData.postValue(false)
                    otpVerified.postValue(true)
                } else {
                    progressBarMutableLiveData.postValue(false)
                    otpVerified.postValue(false)
                }
            }

            override fun onError(errors: ApiResult) {
                // Qualified so the call reaches the view model's handleErrors from inside the
                // anonymous callback.
                this@PaytmOtpViewModel.handleErrors(errors)
                progressBarMutableLiveData.postValue(false)

            }

        })
    }

    override fun onCleared() {
        // Stops the countdown so it cannot keep posting into a cleared view model.
        resendTimer?.cancel()
        resendTimer = null
        super.onCleared()
    }
}
