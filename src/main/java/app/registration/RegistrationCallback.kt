/*
 * Turns the result of a registration API call into LiveData updates on RegistrationViewModel. Both
 * paths first clear the progress flag. Success then raises the password event. A failure is sorted
 * into a connectivity error, an unexpected error or a list of status codes, and the status codes
 * collapse into one pincode event value or a generic API error.
 */
package app.registration

import api.ApiCallback
import api.ApiResult
import com.melnoto.evapp.features.registration.model.RegistrationResponse

class RegistrationCallback(private val viewModel: RegistrationViewModel) : ApiCallback {

    override fun onError(errors: ApiResult) {
        viewModel.progressBarMutableLiveData.value = false
        when (errors) {
            is ApiResult.NoConnectivityError -> {
                viewModel.networkErrorSingleLiveEvent.value = true
            }
            is ApiResult.ApiErrorList -> {
                //"7771 is for password", 7773 is for Email, "7772" is for pincode
                var password = false
                var email = false
                var pincode = false
                // Every status is scanned, so the flags are set whatever the order of the codes or
                // how often they repeat.
                errors.statusList.forEach {
                    if (it.statusCode == "7771") {
                        password = true
                    }
                    if (it.statusCode == "7773") {
                        email = true
                    }
                    if (it.statusCode == "7772") {
                        pincode = true
                    }
                }
                // Pincode together with either of the other codes wins. For example, codes 7772
                // and 7771 emit "77727773", even though 7773 never appeared.
                if (pincode && (email || password)) {
                    viewModel.pincodeEvent.value = "77727773"
                } else if (!email && !password) {
                    if (pincode) {
                        viewModel.pincodeEvent.value = "7772"
                    } else {
                        // Only when none of the three known codes is present is the first status
                        // passed on as a plain ApiError.
                        viewModel.apiErrorSingleLiveEvent.value =
                            ApiResult.ApiError(
                                errors.statusList[0].statusCode,
                                errors.statusList[0].statusDescription
                            )
                    }
                } else {
                    // This branch runs when email or password is set without pincode, so a
                    // password-only failure also emits "7773".
                    viewModel.pincodeEvent.value = "7773"
                }
            }
            is ApiResult.UnexpectedError -> {
                viewModel.unexpectedErrorSingleLiveEvent.value = true
            }

        }
    }

    override fun onSuccess(response: Any?) {
        val successResponse = response as RegistrationResponse
        viewModel.progressBarMutableLiveData.value = false
        viewModel.passwordEvent.value = true
    }
}
