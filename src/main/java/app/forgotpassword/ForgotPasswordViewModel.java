package app.forgotpassword;

import androidx.annotation.NonNull;
import androidx.lifecycle.p_2;

import app.network.api.ApiService;
import app.prefs.SessionStore;

import base.ui.BaseViewModel;

/**
 * Holds the forgot-password flow state. ForgotPasswordCallback writes successLiveData and
 * otpLiveData and saves the user id through sharedPreferenceRepository.
 */
public final class ForgotPasswordViewModel extends BaseViewModel{
    public SessionStore sharedPreferenceRepository;
    public ApiService profileManagementRepository;
    public p_2<Integer> stepLiveData;
    public p_2<String> otpLiveData;
    public p_2<Boolean> successLiveData;

    public ForgotPasswordViewModel(@NonNull app.network.api.ApiService profileManagementRepository, @NonNull SessionStore sharedPreferenceRepository) {
        this.profileManagementRepository = profileManagementRepository;
        this.sharedPreferenceRepository = sharedPreferenceRepository;
        this.stepLiveData = new p_2<Integer>();
        this.successLiveData = new p_2<Boolean>();
        this.otpLiveData = new p_2<String>();
        this.successLiveData = new p_2<Boolean>();
    }
}
