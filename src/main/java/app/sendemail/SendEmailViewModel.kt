/*
 * Sends a support mail for the logged-in user and reports the result as one-shot events. sendEmail
 * shows the progress bar, builds the request from the stored user and profile ids, and enqueues
 * it. Its inline callback works like SendEmailCallback: it hides the bar, then sends errors to
 * handleErrors and the first response status to handleSuccess. handleSuccess posts the outcome to
 * apiSuccessSingleLiveEvent.
 */
package app.sendemail

import api.ApiCallback
import api.ApiResult
import com.melnoto.evapp.apimodule.entity.ResponseEntity
import com.melnoto.evapp.apimodule.entity.StatusEntity
import app.prefs.SessionStore
import base.ui.BaseViewModel
import base.ui.SingleLiveEvent
import com.melnoto.evapp.features.help.entity.SendEmailRequestEntity
import app.email.EmailRepository
import com.melnoto.evapp.repository.SendEmailRetrofitCallback
import java.util.UUID

class SendEmailViewModel(
    @JvmField val sendEmailRepository: EmailRepository,
    private val sharedPreferenceRepository: SessionStore
) : BaseViewModel() {

    val emailSentLiveData = SingleLiveEvent<Boolean>()
    val emailErrorLiveData = SingleLiveEvent<Boolean>()

    /** true when support took the mail, false when it answered with another status. */
    val apiSuccessSingleLiveEvent = SingleLiveEvent<Boolean>()

    fun sendEmail(emailToSend: String) {
        // A missing user or profile id is sent as an empty string rather than stopping the
        // request.
        val userId = sharedPreferenceRepository.getUserId().orEmpty()
        val profileID = sharedPreferenceRepository.getProfileId().orEmpty()
        val sendEmailRequestEntity = SendEmailRequestEntity(userId, emailToSend,profileID)
        progressBarMutableLiveData.value = true
        // Runs when the enqueued call finishes; SendEmailRetrofitCallback wraps it together with
        // the repository.
        val retrofitCallback = object : ApiCallback {
            override fun onError(errors: ApiResult) {
                progressBarMutableLiveData.value = false
                handleErrors(errors)
            }

            override fun onSuccess(result: Any?) {
                progressBarMutableLiveData.value = false
                val responseEntity =
                    (result as ResponseEntity).statusList!![0] as StatusEntity
                handleSuccess(responseEntity)
            }
        }
        // Request id is a random UUID followed by the current time in milliseconds
        sendEmailRepository.apiService.sendEmail(
            UUID.randomUUID().toString() + System.currentTimeMillis().toString(),
            "SEND_MAIL",
            sendEmailRequestEntity
        ).enqueue(SendEmailRetrofitCallback(sendEmailRepository, retrofitCallback))
    }


    /** The first status of a support-mail reply: "0000" means the mail was taken. */
    fun handleSuccess(status: StatusEntity) {
        // For example, statusCode "0000" posts true, and any other code posts false, so every
        // handled reply sets the event.
        apiSuccessSingleLiveEvent.value = status.statusCode == "0000"
    }

    fun isLoggedOut(): Boolean {
        // Logged out is simply the negation of the stored logged-in flag.
        return !sharedPreferenceRepository.isLoggedIn()
    }

}
