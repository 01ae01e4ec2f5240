package app.password;

import androidx.lifecycle.MutableLiveData;

import app.network.api.ApiService;
import app.prefs.SessionStore;
import app.ui.tooltip.ValidationPatterns;
import base.ui.BaseViewModel;
import base.ui.SingleLiveEvent;

import com.melnoto.evapp.utilities.Status;

/**
 * State of the set-new-password screen (forgot-password flow). SetPasswordClickListener validates
 * the form and sends UPDATE_USER_PASSWORD through repository; UpdatePasswordCallback reports back.
 */
public final class SetNewPasswordViewModel extends BaseViewModel {
    public final ApiService repository;
    public final SessionStore sessionStore;
    /** Field error codes of the form, as in registration: 4 password breaks the rules, 5 confirmation differs. */
    public final SingleLiveEvent<Integer> errorEvent = new SingleLiveEvent<>();
    /** Whether the confirmation matches the new password. */
    public final MutableLiveData<Status> newPasswordData = new MutableLiveData<>();
    /** true once the server has stored the new password. */
    public final SingleLiveEvent<Boolean> eventSet = new SingleLiveEvent<>();

    public SetNewPasswordViewModel(ApiService repository, SessionStore sessionStore) {
        this.repository = repository;
        this.sessionStore = sessionStore;
    }

    /** The password rules of the app (ValidationPatterns.PASSWORD_PATTERN), on the whole text. */
    public final boolean isValidPassword(String password) {
        return ValidationPatterns.PASSWORD_PATTERN.matcher(password).matches();
    }
}
