/*
 * Holds the notification screen's server calls and result streams. fetchNotifications loads the
 * user's notifications, while the fragment and the callback classes use the exposed repositories
 * and push their results into the SingleLiveEvent fields declared here.
 */
package app.notifications

import api.ApiCallback
import api.ApiResult
import logging.Logger
import app.notification.NotificationService
import app.network.api.ApiService
import app.prefs.SessionStore
import base.ui.BaseViewModel
import base.ui.SingleLiveEvent
import com.melnoto.evapp.features.messaging.entity.NotificationDetails
import com.melnoto.evapp.features.messaging.entity.NotificationDetailsRequestEntity
import com.melnoto.evapp.features.messaging.entity.NotificationDetailsResponseEntity

class NotificationViewModel(
    val notificationRepository: NotificationService,
    val sharedPreferenceRepository: SessionStore,
    val profileManagementRepository: ApiService
) : BaseViewModel() {

    /**
     * Set only when the fetched list is non-empty, so an empty or null result posts nothing here.
     */
    val notificationDetailsLiveData = SingleLiveEvent<List<NotificationDetails>>()
    /**
     * Set by NotificationDetailsCallback.
     */
    val unreadLiveData = SingleLiveEvent<Boolean>()

    val clearAllSuccessLiveData = SingleLiveEvent<Boolean>()

    /**
     * Fed by ClearAllCallback.onError with API errors only.
     */
    val apiErrorLiveData =
        SingleLiveEvent<ApiResult.ApiError>()

    fun fetchNotifications() {

        progressBarMutableLiveData.value = true

        // A null user id is sent as an empty string.
        val request = NotificationDetailsRequestEntity(
            sharedPreferenceRepository.getUserId() ?: ""
        )

        notificationRepository.fetchAllNotifications(
            request,
            object : ApiCallback {

                override fun onSuccess(data: Any?) {

                    progressBarMutableLiveData.value = false

                    val response =
                        data as NotificationDetailsResponseEntity

                    // The progress bar is cleared before this check, so an empty result still
                    // hides it.
                    if (!response.notificationDetails.isNullOrEmpty()) {
                        notificationDetailsLiveData.value =
                            response.notificationDetails
                    }

                    Logger.d(" Notification Response $response")
                }

                override fun onError(error: ApiResult) {
                    progressBarMutableLiveData.value = false
                    // Failures go to handleErrors, inherited from BaseViewModel.
                    handleErrors(error)
                }

            }
        )
    }
}
