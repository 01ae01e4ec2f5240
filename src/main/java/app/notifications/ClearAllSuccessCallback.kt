/*
 * Handles the reply to the single-id status update sent when a notification is tapped. It hides
 * the progress bar, and a first status code of "0000" sets clearAllSuccessLiveData, which makes
 * the list observer fetch again.
 */
package app.notifications

import api.ApiCallback
import api.ApiResult
import com.melnoto.evapp.apimodule.entity.ResponseEntity

class ClearAllSuccessCallback(
    private val viewModel: NotificationViewModel
) : ApiCallback {

    override fun onSuccess(data: Any?) {

        viewModel.progressBarMutableLiveData.value = false

        val response = data as ResponseEntity

        if (response.statusList
                ?.get(0)?.statusCode
            == "0000"
        ) {

            viewModel.clearAllSuccessLiveData.value = true

        }

    }

    override fun onError(error: ApiResult) {

        viewModel.progressBarMutableLiveData.value = false
        // Unlike ClearAllCallback, every failure goes to handleErrors, API errors included.
        viewModel.handleErrors(error)

    }

}
