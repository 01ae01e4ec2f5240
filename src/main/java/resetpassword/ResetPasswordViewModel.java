package resetpassword;

import app.network.api.ApiService;
import app.prefs.SessionStore;
import app.ui.tooltip.ValidationPatterns;
import base.ui.BaseViewModel;
import base.ui.SingleLiveEvent;

/**
 * State of the change-password screen (ResetPasswordActivity): the click listener sends
 * RESET_USER_PASSWORD through repository, ResetPasswordCallback reports back.
 */
public final class ResetPasswordViewModel extends BaseViewModel {
    public final ApiService repository;
    public final SessionStore preferences;
    /** true once the server has changed the password. */
    public final SingleLiveEvent<Boolean> passwordResetLiveData = new SingleLiveEvent<>();

    public ResetPasswordViewModel(ApiService repository, SessionStore preferences) {
        this.repository = repository;
        this.preferences = preferences;
    }

    /** The password rules of the app (ValidationPatterns.PASSWORD_PATTERN), on the whole text. */
    public final boolean isValidPassword(String password) {
        return ValidationPatterns.PASSWORD_PATTERN.matcher(password).matches();
    }
}
