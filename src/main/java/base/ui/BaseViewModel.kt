package base.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiResult
import javax.inject.Inject
import upgrade.UpgradeChecker

/**
 * Base of the screens' view models. BaseActivity and BaseFragment observe progressBarMutableLiveData
 * (show/hide the progress dialog) and toastMutableLiveData (show a toast); each screen observes the
 * three error events itself and shows its own sheet.
 */
open class BaseViewModel : ViewModel() {
    /** Set by the view-model factories right after construction, so unset inside constructors. */
    @Inject
    lateinit var commonRepository: UpgradeChecker

    val progressBarMutableLiveData = MutableLiveData<Boolean>()
    val toastMutableLiveData = MutableLiveData<String>()

    /** An error the backend answered with: errorType is its status code, errorMsg its description. */
    val apiErrorSingleLiveEvent = SingleLiveEvent<ApiResult.ApiError>()

    /** true when a call failed for want of a connection. */
    val networkErrorSingleLiveEvent = SingleLiveEvent<Boolean>()

    /** true when a call failed in any other way. */
    val unexpectedErrorSingleLiveEvent = SingleLiveEvent<Boolean>()

    /**
     * Routes a failed call's result to the matching error event; callers hide the progress
     * themselves. Any kind other than no-connection or a backend error counts as unexpected.
     */
    fun handleErrors(errors: ApiResult) {
        when (errors) {
            is ApiResult.NoConnectivityError -> networkErrorSingleLiveEvent.value = true
            is ApiResult.ApiError -> apiErrorSingleLiveEvent.value = errors
            else -> unexpectedErrorSingleLiveEvent.value = true
        }
    }
}
