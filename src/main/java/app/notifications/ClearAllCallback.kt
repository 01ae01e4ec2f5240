/*
 * Handles the clear-all reply. Both paths hide the progress bar first. API errors go to
 * apiErrorLiveData and other failures to handleErrors. On success, clearAllSuccessLiveData is set
 * only when the first status code equals "0000".
 */
package app.notifications

import api.ApiCallback
import api.ApiResult
import com.melnoto.evapp.apimodule.entity.ResponseEntity

class ClearAllCallback(
    private val viewModel: NotificationViewModel
) : ApiCallback {

    override fun onError(error: ApiResult) {

        viewModel.progressBarMutableLiveData.value = false

        if (error is ApiResult.ApiError)
            viewModel.apiErrorLiveData.value = error
        else
            viewModel.handleErrors(error)

    }

    override fun onSuccess(data: Any?) {

        viewModel.progressBarMutableLiveData.value = false

        val response = data as ResponseEntity

        // A null statusList or a null first entry leaves the flag unset, so the list observer does
        // not refetch.
        if (response.statusList?.get(0)?.statusCode
            == "0000"
        ) {

            viewModel.clearAllSuccessLiveData.value = true

        }

    }

}
