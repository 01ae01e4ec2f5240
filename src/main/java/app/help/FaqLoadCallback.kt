/*
 * Reports the result of the FAQ request to FaqViewModel. Both paths first post false to the
 * progress-bar LiveData. Success then posts the response's FAQ list, and failure passes the
 * ApiResult to handleErrors.
 */
package app.help

import api.ApiCallback
import api.ApiResult
import com.melnoto.evapp.features.help.entity.FaqEntity
import com.melnoto.evapp.features.help.entity.FaqResponseEntity

class FaqLoadCallback(val faqViewModel: FaqViewModel) : ApiCallback {
    override fun onSuccess(response: Any?) {
        // The response must be a FaqResponseEntity; any other type makes this cast throw.
        val faqList: List<FaqEntity> = (response as FaqResponseEntity).faqList
        faqViewModel.progressBarMutableLiveData.postValue(false)
        faqViewModel.faqList.postValue(faqList)
    }

    override fun onError(errors: ApiResult) {
        faqViewModel.progressBarMutableLiveData.postValue(false)
        faqViewModel.handleErrors(errors)
    }

}
