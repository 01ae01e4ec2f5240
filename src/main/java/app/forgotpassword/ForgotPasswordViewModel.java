/*
 * Holds the session store, the API service and the LiveData channels for the forgot-password flow;
 * ForgotPasswordCallback reaches the public fields directly. It uses postValue, so values can be
 * posted from a thread other than the main one.
 */
package app.forgotpassword;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.network.api.ApiService;
import app.prefs.SessionStore;

import base.ui.BaseViewModel;

public final class ForgotPasswordViewModel extends BaseViewModel{
    public SessionStore sharedPreferenceRepository;
    public ApiService profileManagementRepository;
    public MutableLiveData<Integer> stepLiveData;
    public MutableLiveData<String> otpLiveData;
    public MutableLiveData<Boolean> successLiveData;

    public ForgotPasswordViewModel(@NonNull app.network.api.ApiService profileManagementRepository, @NonNull SessionStore sharedPreferenceRepository) {
        this.profileManagementRepository = profileManagementRepository;
        this.sharedPreferenceRepository = sharedPreferenceRepository;
        this.stepLiveData = new MutableLiveData<Integer>();
        this.successLiveData = new MutableLiveData<Boolean>();
        this.otpLiveData = new MutableLiveData<String>();
        // Both MutableLiveData instances of successLiveData are created here, and observers must
        // attach to the field's current object.
        this.successLiveData = new MutableLiveData<Boolean>();
    }
}
