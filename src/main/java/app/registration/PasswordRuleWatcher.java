/*
 * Drives the live password-rule checklist on the new-password screen. After every edit it resets
 * the info icon, refreshes the reset button and hides the error view through the activity. It then
 * recolours five rule labels from the current idt_pass text: all neutral grey when the field is
 * empty, otherwise green or red per rule. Length is checked inline, while uppercase, lowercase,
 * special character and digit use shared patterns from ValidationPatterns. Only afterTextChanged
 * does work; the other two callbacks just null-check their argument.
 */
package app.registration;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.tooltip.ValidationPatterns;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.registration.SetNewPasswordActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PasswordRuleWatcher implements TextWatcher {
    public final SetNewPasswordActivity activity;

    public PasswordRuleWatcher(SetNewPasswordActivity setNewPasswordActivity) {
        this.activity = setNewPasswordActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        Intrinsics.checkNotNullParameter(editable, "s");
        ((ImageView) this.activity.findViewById(R.id.info_image)).setImageDrawable(this.activity.getResources().getDrawable(R.drawable.ic_info_button_unselected));
        // Runs on every edit, including the empty-field early return below, so the button state is
        // refreshed before any rule colouring happens.
        SetNewPasswordActivity.updateResetButtonState(this.activity);
        this.activity.hideErrorView();
        // Empty field: all five labels go back to loading_text_color rather than red, and the
        // method returns before any rule is evaluated, so nothing shows as failed before the user
        // types.
        if (!(((EditText) this.activity.findViewById(R.id.idt_pass)).getText().length() > 0)) {
            ((TextView) this.activity.findViewById(R.id.tv_password_reset_min_max_length)).setTextColor(this.activity.getBaseContext().getColor(R.color.loading_text_color));
            ((TextView) this.activity.findViewById(R.id.tv_password_reset_uppercase)).setTextColor(this.activity.getBaseContext().getColor(R.color.loading_text_color));
            ((TextView) this.activity.findViewById(R.id.tv_password_reset_lowercase)).setTextColor(this.activity.getBaseContext().getColor(R.color.loading_text_color));
            ((TextView) this.activity.findViewById(R.id.tv_password_reset_special_character)).setTextColor(this.activity.getBaseContext().getColor(R.color.loading_text_color));
            ((TextView) this.activity.findViewById(R.id.tv_password_reset_number)).setTextColor(this.activity.getBaseContext().getColor(R.color.loading_text_color));
            return;
        }
        // The length rule is inclusive at both ends: 8 and 14 characters pass, 7 and 15 fail. The
        // text is read again from idt_pass rather than from the Editable argument.
        boolean isLengthValid = false;
        if (8 <= ((EditText) this.activity.findViewById(R.id.idt_pass)).getText().length() && ((EditText) this.activity.findViewById(R.id.idt_pass)).getText().length() <= 14) {
            isLengthValid = true;
        }
        if (isLengthValid) {
            ((TextView) this.activity.findViewById(R.id.tv_password_reset_min_max_length)).setTextColor(this.activity.getBaseContext().getColor(R.color.rfid_action_button_bg_color_enable));
        } else {
            ((TextView) this.activity.findViewById(R.id.tv_password_reset_min_max_length)).setTextColor(this.activity.getBaseContext().getColor(R.color.error_text_color));
        }
        // Each of the four pattern checks first requires the activity's viewModel to be set; if it
        // is null an uninitialized-property exception is thrown and the labels after it keep their
        // old colours. Matcher.matches() must match the whole text, so each pattern has to
        // describe the entire password.
        SetNewPasswordActivity setNewPasswordActivity = this.activity;
        if (setNewPasswordActivity.viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        } else if (ValidationPatterns.UPPERCASE_PATTERN.matcher(((EditText) setNewPasswordActivity.findViewById(R.id.idt_pass)).getText()).matches()) {
            ((TextView) this.activity.findViewById(R.id.tv_password_reset_uppercase)).setTextColor(this.activity.getBaseContext().getColor(R.color.rfid_action_button_bg_color_enable));
        } else {
            ((TextView) this.activity.findViewById(R.id.tv_password_reset_uppercase)).setTextColor(this.activity.getBaseContext().getColor(R.color.error_text_color));
        }
        // Lowercase rule, same shape: rfid_action_button_bg_color_enable on a match,
        // error_text_color otherwise.
        SetNewPasswordActivity setNewPasswordActivity2 = this.activity;
        if (setNewPasswordActivity2.viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        } else if (ValidationPatterns.LOWERCASE_PATTERN.matcher(((EditText) setNewPasswordActivity2.findViewById(R.id.idt_pass)).getText()).matches()) {
            ((TextView) this.activity.findViewById(R.id.tv_password_reset_lowercase)).setTextColor(this.activity.getBaseContext().getColor(R.color.rfid_action_button_bg_color_enable));
        } else {
            ((TextView) this.activity.findViewById(R.id.tv_password_reset_lowercase)).setTextColor(this.activity.getBaseContext().getColor(R.color.error_text_color));
        }
        // Special-character rule, checked the same way against SPECIAL_CHAR_PATTERN.
        SetNewPasswordActivity setNewPasswordActivity3 = this.activity;
        if (setNewPasswordActivity3.viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        } else if (ValidationPatterns.SPECIAL_CHAR_PATTERN.matcher(((EditText) setNewPasswordActivity3.findViewById(R.id.idt_pass)).getText()).matches()) {
            ((TextView) this.activity.findViewById(R.id.tv_password_reset_special_character)).setTextColor(this.activity.getBaseContext().getColor(R.color.rfid_action_button_bg_color_enable));
        } else {
            ((TextView) this.activity.findViewById(R.id.tv_password_reset_special_character)).setTextColor(this.activity.getBaseContext().getColor(R.color.error_text_color));
        }
        // Digit rule, the last label updated; an exception in an earlier check stops the method
        // before it is reached.
        SetNewPasswordActivity setNewPasswordActivity4 = this.activity;
        if (setNewPasswordActivity4.viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        } else if (ValidationPatterns.DIGIT_PATTERN.matcher(((EditText) setNewPasswordActivity4.findViewById(R.id.idt_pass)).getText()).matches()) {
            ((TextView) this.activity.findViewById(R.id.tv_password_reset_number)).setTextColor(this.activity.getBaseContext().getColor(R.color.rfid_action_button_bg_color_enable));
        } else {
            ((TextView) this.activity.findViewById(R.id.tv_password_reset_number)).setTextColor(this.activity.getBaseContext().getColor(R.color.error_text_color));
        }
    }

    /**
     * Nothing is recorded before the edit; only the parameter null check runs.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        Intrinsics.checkNotNullParameter(charSequence, "s");
    }

    /**
     * All rule work waits for afterTextChanged, so this callback only checks its argument.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        Intrinsics.checkNotNullParameter(charSequence, "s");
    }
}
