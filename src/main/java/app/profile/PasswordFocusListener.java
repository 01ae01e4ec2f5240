/*
 * Shows password guidance when the new-password field gains focus, and validates the field when
 * focus leaves. It works for either the reset password screen or the set new password screen. The
 * constructor used records which screen is held, and onFocusChange casts the stored activity back
 * according to that tag. Gaining focus enables helper text and shows the neutral info icon. Losing
 * focus asks that screen's view model whether the text is a valid password; if it is not, an error
 * message and the error icon are shown.
 */
package app.profile;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.android.material.textfield.TextInputLayout;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.profilemanagement.ResetPasswordActivity;
import com.melnoto.evapp.features.registration.SetNewPasswordActivity;

import kotlin.jvm.internal.Intrinsics;
import resetpassword.ResetPasswordViewModel;
import app.password.SetNewPasswordViewModel;

public final class PasswordFocusListener implements View.OnFocusChangeListener {
    // 0: reset password screen, 1: set new password screen
    public final int action;
    /**
     * This is stored as Object so that one listener type can serve both screens. It must be the
     * activity type matching action, or the cast in onFocusChange fails with ClassCastException.
     */
    public final Object activity;

    public PasswordFocusListener(ResetPasswordActivity resetPasswordActivity) {
        this.action = 0;
        this.activity = resetPasswordActivity;
    }

    public PasswordFocusListener(SetNewPasswordActivity setNewPasswordActivity) {
        this.action = 1;
        this.activity = setNewPasswordActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Starts as the error icon, but every path that reaches the icon update below reassigns it
        // first.
        int iconDrawable = R.drawable.ic_info_button_error;
        switch (this.action) {
            case 0:
                ResetPasswordActivity resetPasswordActivity = (ResetPasswordActivity) this.activity;
                int i = ResetPasswordActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(resetPasswordActivity, "this$0");
                // Losing focus with a valid password returns early. This leaves the helper text
                // and icon from the focus gain as they were, and does not clear an error set
                // earlier.
                if (!hasFocus) {
                    ResetPasswordViewModel resetPasswordViewModel = resetPasswordActivity.resetPasswordViewModel;
                    // Throws UninitializedPropertyAccessException if the activity's view model was
                    // not set before focus changed.
                    if (resetPasswordViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    } else if (!resetPasswordViewModel.isValidPassword(((EditText) resetPasswordActivity.findViewById(R.id.edit_text_new_password)).getText().toString())) {
                        ((TextInputLayout) resetPasswordActivity.findViewById(R.id.text_input_new_password)).setError(resetPasswordActivity.getResources().getString(R.string.password_error_message_tap_info));
                        iconDrawable = R.drawable.ic_info_button_error;
                    } else {
                        return;
                    }
                } else {
                    ((TextInputLayout) resetPasswordActivity.findViewById(R.id.text_input_new_password)).setHelperTextEnabled(true);
                    ((TextInputLayout) resetPasswordActivity.findViewById(R.id.text_input_new_password)).setHelperText(resetPasswordActivity.getString(R.string.password_tap_info));
                    iconDrawable = R.drawable.ic_info_button_unselected;
                }
                ((ImageView) resetPasswordActivity.findViewById(R.id.info_image)).setImageDrawable(resetPasswordActivity.getResources().getDrawable(iconDrawable));
                return;
            // Any action other than 0 lands here, though the two constructors only ever set 0 or
            // 1.
            default:
                SetNewPasswordActivity setNewPasswordActivity = (SetNewPasswordActivity) this.activity;
                int i2 = SetNewPasswordActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(setNewPasswordActivity, "this$0");
                // Same flow as the reset screen, but using the idt_pass field, the il_pass layout
                // and the set-new-password view model.
                if (!hasFocus) {
                    SetNewPasswordViewModel setNewPasswordViewModel = setNewPasswordActivity.viewModel;
                    if (setNewPasswordViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    } else if (!setNewPasswordViewModel.isValidPassword(((EditText) setNewPasswordActivity.findViewById(R.id.idt_pass)).getText().toString())) {
                        ((TextInputLayout) setNewPasswordActivity.findViewById(R.id.il_pass)).setError(setNewPasswordActivity.getResources().getString(R.string.password_error_message_tap_info));
                        iconDrawable = R.drawable.ic_info_button_error;
                    } else {
                        return;
                    }
                } else {
                    ((TextInputLayout) setNewPasswordActivity.findViewById(R.id.il_pass)).setHelperTextEnabled(true);
                    ((TextInputLayout) setNewPasswordActivity.findViewById(R.id.il_pass)).setHelperText(setNewPasswordActivity.getString(R.string.password_tap_info));
                    iconDrawable = R.drawable.ic_info_button_unselected;
                }
                ((ImageView) setNewPasswordActivity.findViewById(R.id.info_image)).setImageDrawable(setNewPasswordActivity.getResources().getDrawable(iconDrawable));
                return;
        }
    }
}
