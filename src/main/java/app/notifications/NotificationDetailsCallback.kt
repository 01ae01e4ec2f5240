/*
 * Sets unreadLiveData to true when any non-null entry in the response has readReceipt false, and
 * to false when none does or the list is null. Errors go to handleErrors, and the progress bar is
 * left untouched.
 */
package app.notifications

import api.ApiCallback
import api.ApiResult
import com.melnoto.evapp.features.messaging.entity.NotificationDetailsResponseEntity

class NotificationDetailsCallback(
    private val viewModel: NotificationViewModel

) : ApiCallback {

    override fun onSuccess(data: Any?) {

        val response = data as NotificationDetailsResponseEntity

        val isUnread = response.notificationDetails?.any { details ->

            details != null && !details.readReceipt

        } ?: false

        viewModel.unreadLiveData.value = isUnread

    }

    override fun onError(error: ApiResult) {

        viewModel.handleErrors(error)

    }

}
