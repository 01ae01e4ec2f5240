/*
 * Handles the OTP-request response for LoginViewModel. Both outcomes first clear the progress
 * flag. Success then publishes the returned OTP on otpLiveData, and failure goes to the view
 * model's shared error handling.
 */
package app.forgotpassword

import api.ApiCallback
import api.ApiResult
import com.melnoto.evapp.features.login.entity.RequestOtpResponse

class OtpRequestCallback constructor(val viewModel: LoginViewModel) :
    ApiCallback {

    override fun onSuccess(result: Any?) {
        viewModel.progressBarMutableLiveData.postValue(false)

        val responseEntity = result as RequestOtpResponse
        viewModel.otpLiveData.postValue(responseEntity.otp)
    }

    override fun onError(errors: ApiResult) {
        viewModel.progressBarMutableLiveData.postValue(false)
        viewModel.handleErrors(errors)
    }

}
