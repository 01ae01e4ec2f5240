/*
 * Reacts to each edit of the confirm-password field on the reset password screen. Once the text
 * has changed, it asks the activity to refresh the reset button state, clears any error on the
 * confirm field's input layout (such as the mismatch error a failed submit sets), and hides the
 * password info panel.
 */
package app.profile;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.profilemanagement.ResetPasswordActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmPasswordWatcher implements TextWatcher {
    public final ResetPasswordActivity activity;

    @Override
    public void afterTextChanged(Editable s) {
        Intrinsics.checkNotNullParameter(s, "s");
        ResetPasswordActivity.updateResetButtonState(this.activity);
        ResetPasswordActivity resetPasswordActivity = this.activity;
        ((TextInputLayout) resetPasswordActivity.findViewById(R.id.text_input_confirm_password)).setError(null);
        // hideErrorView is the same call the info-icon toggle uses to close the panel, so typing
        // in this field closes the panel if it is open.
        this.activity.hideErrorView();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    public ConfirmPasswordWatcher(ResetPasswordActivity resetPasswordActivity) {
        this.activity = resetPasswordActivity;
    }
}
