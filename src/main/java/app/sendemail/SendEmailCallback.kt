/*
 * Passes a send-mail API result to SendEmailViewModel: it hides the progress bar first, then hands
 * errors to handleErrors or the first response status to handleSuccess.
 */
package app.sendemail

import api.ApiCallback
import api.ApiResult
import com.melnoto.evapp.apimodule.entity.ResponseEntity
import com.melnoto.evapp.apimodule.entity.StatusEntity

class SendEmailCallback(private val viewModel: SendEmailViewModel) : ApiCallback {

    override fun onError(errors: ApiResult) {
       viewModel.progressBarMutableLiveData.value = false
        viewModel.handleErrors(errors)
    }

    override fun onSuccess(result: Any?) {
        viewModel.progressBarMutableLiveData.value = false
        // Expects a ResponseEntity with at least one status; only the first is read.
        val responseEntity = (result as ResponseEntity).statusList!![0] as StatusEntity
        viewModel.handleSuccess(responseEntity)
    }
}
