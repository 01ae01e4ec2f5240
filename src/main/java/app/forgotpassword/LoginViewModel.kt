/*
 * Validates login input and calls the login API, reporting back through LiveData. validationResult
 * reports empty fields, progressBarMutableLiveData is set around the request, and
 * loginSuccessLiveData or inactiveUserLiveData carries the outcome. For an active user the session
 * store receives the logged-in flag, the user id and the access token. The anchor-customer flag is
 * stored for every successful response.
 */
package app.forgotpassword

import androidx.lifecycle.MutableLiveData
import api.ApiCallback
import api.ApiResult
import app.network.api.ApiService
import app.prefs.SessionStore
import base.ui.BaseViewModel
import base.ui.SingleLiveEvent
import com.melnoto.evapp.features.login.entity.LoginRequestEntity
import com.melnoto.evapp.features.login.entity.LoginResponseEntity

class LoginViewModel constructor(val profileManagementRepository: ApiService, val sharedPreferenceRepository: SessionStore) : BaseViewModel() {

    /**
     * Codes posted by login: 0 means the mobile number is empty, 1 the password, and 2 both.
     */
    val validationResult = MutableLiveData<Int>()
    val loginSuccessLiveData = SingleLiveEvent<Boolean>()
    val inactiveUserLiveData = SingleLiveEvent<Boolean>()
    /**
     * Sent as-is with each login request, so it must be assigned before login is called.
     */
    var deviceToken=""

    val otpLiveData = SingleLiveEvent<String>()

    fun login(mobileNumber: String, password: String) {
        // The both-empty case is checked first; otherwise an entirely empty form would report code
        // 0.
        if(mobileNumber.isEmpty() && password.isEmpty()) {
            validationResult.postValue(2)
        }else if (mobileNumber.isEmpty()) {
            validationResult.postValue(0)

        } else if (password.isEmpty()) {
            validationResult.postValue(1)

        } else {
            progressBarMutableLiveData.postValue(true)
            val loginRequestEntity = LoginRequestEntity(mobileNumber, password,"4.4.5",deviceToken )
            profileManagementRepository.login(loginRequestEntity, object : ApiCallback {

                override fun onSuccess(result: Any?) {
                    progressBarMutableLiveData.postValue(false)

                    // Unchecked cast: a result of another type throws ClassCastException, and a
                    // null result throws NullPointerException.
                    val responseEntity = result as LoginResponseEntity

                    // The comparison is case-sensitive. Any status other than exactly ACTIVE is
                    // treated as inactive, and no session data is stored for it.
                    if (responseEntity.userstatus.equals("ACTIVE"))
                    {
                        loginSuccessLiveData.postValue(true)
                        sharedPreferenceRepository.setLoggedIn(true)
                        sharedPreferenceRepository.setUserId(responseEntity.userid)
                        sharedPreferenceRepository.setAuthToken(responseEntity.accesstoken)
                    }
                    else{
                        inactiveUserLiveData.postValue(true)
                    }
                    // Runs for both active and inactive users. Only the exact value Y sets the
                    // flag; every other value clears it.
                    if (responseEntity.isAnchorUser == "Y") {
                        sharedPreferenceRepository.setAnchorCustomer(true)
                    } else {
                        sharedPreferenceRepository.setAnchorCustomer(false)
                    }
                }

                // Progress is cleared before the error is handed to BaseViewModel.handleErrors.
                override fun onError(errors: ApiResult) {
                    progressBarMutableLiveData.postValue(false)
                    handleErrors(errors)

                }

            })
        }
    }


}
