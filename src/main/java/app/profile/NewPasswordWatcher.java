/*
 * Gives live feedback while the new password is typed on the reset password screen. After each
 * edit it refreshes the reset button state and hides the info panel. It then colours five
 * requirement labels (length, uppercase, lowercase, special character and digit), using the
 * enabled colour when a requirement is met and the error colour when it is not. An empty field
 * puts all five labels back to the neutral loading colour. The checks read the field text directly
 * through shared patterns, but each one first requires the activity's view model to be set, and
 * throws otherwise.
 */
package app.profile;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.profilemanagement.ResetPasswordActivity;

import kotlin.jvm.internal.Intrinsics;
import resetpassword.ResetPasswordViewModel;
import app.ui.tooltip.ValidationPatterns;

public final class NewPasswordWatcher implements TextWatcher {
    public final ResetPasswordActivity activity;

    @Override
    public void afterTextChanged(Editable s) {
        TextView textView;
        int paswwordValidationColor;
        TextView textView2;
        int paswwordValidationColor2;
        TextView textView3;
        int paswwordValidationColor3;
        TextView textView4;
        int paswwordValidationColor4;
        TextView textView5;
        int loadingTitleColor;
        Intrinsics.checkNotNullParameter(s, "s");
        ResetPasswordActivity.updateResetButtonState(this.activity);
        this.activity.hideErrorView();
        // An empty field takes the else branch and resets every label to neutral instead of
        // marking them all as failed.
        if (((EditText) this.activity.findViewById(R.id.edit_text_new_password)).getText().length() > 0) {
            int length = ((EditText) this.activity.findViewById(R.id.edit_text_new_password)).getText().length();
            // Length must be 8 to 14 inclusive: 7 or 15 characters get the error colour, while 8
            // and 14 both pass.
            boolean passwordLengthValidation = 8 <= length && length <= 14;
            if (passwordLengthValidation) {
                textView4 = (TextView) this.activity.findViewById(R.id.tv_password_min_max_length);
                paswwordValidationColor4 = this.activity.getBaseContext().getColor(R.color.rfid_action_button_bg_color_enable);
            } else {
                textView4 = (TextView) this.activity.findViewById(R.id.tv_password_min_max_length);
                paswwordValidationColor4 = this.activity.getBaseContext().getColor(R.color.error_text_color);
            }
            textView4.setTextColor(paswwordValidationColor4);
            ResetPasswordActivity resetPasswordActivity = this.activity;
            ResetPasswordViewModel resetPasswordViewModel = resetPasswordActivity.resetPasswordViewModel;
            // The view model is only tested for null here; the check itself uses
            // UPPERCASE_PATTERN. If the view model is unset, the exception comes after the length
            // label has already been coloured, so later labels keep their old colours.
            if (resetPasswordViewModel != null) {
                // Matcher.matches tests the whole field text against the pattern, not a substring.
                // The outcome only changes the label colour and never blocks typing.
                if (ValidationPatterns.UPPERCASE_PATTERN.matcher(((EditText) resetPasswordActivity.findViewById(R.id.edit_text_new_password)).getText()).matches()) {
                    textView3 = (TextView) this.activity.findViewById(R.id.tv_password_uppercase);
                    paswwordValidationColor3 = this.activity.getBaseContext().getColor(R.color.rfid_action_button_bg_color_enable);
                } else {
                    textView3 = (TextView) this.activity.findViewById(R.id.tv_password_uppercase);
                    paswwordValidationColor3 = this.activity.getBaseContext().getColor(R.color.error_text_color);
                }
                textView3.setTextColor(paswwordValidationColor3);
                ResetPasswordActivity resetPasswordActivity2 = this.activity;
                ResetPasswordViewModel resetPasswordViewModel2 = resetPasswordActivity2.resetPasswordViewModel;
                if (resetPasswordViewModel2 != null) {
                    if (ValidationPatterns.LOWERCASE_PATTERN.matcher(((EditText) resetPasswordActivity2.findViewById(R.id.edit_text_new_password)).getText()).matches()) {
                        textView2 = (TextView) this.activity.findViewById(R.id.tv_password_lowercase);
                        paswwordValidationColor2 = this.activity.getBaseContext().getColor(R.color.rfid_action_button_bg_color_enable);
                    } else {
                        textView2 = (TextView) this.activity.findViewById(R.id.tv_password_lowercase);
                        paswwordValidationColor2 = this.activity.getBaseContext().getColor(R.color.error_text_color);
                    }
                    textView2.setTextColor(paswwordValidationColor2);
                    ResetPasswordActivity resetPasswordActivity3 = this.activity;
                    ResetPasswordViewModel resetPasswordViewModel3 = resetPasswordActivity3.resetPasswordViewModel;
                    if (resetPasswordViewModel3 != null) {
                        // Same approach as the uppercase and lowercase checks, applied to
                        // SPECIAL_CHAR_PATTERN and its label.
                        if (ValidationPatterns.SPECIAL_CHAR_PATTERN.matcher(((EditText) resetPasswordActivity3.findViewById(R.id.edit_text_new_password)).getText()).matches()) {
                            textView = (TextView) this.activity.findViewById(R.id.tv_password_special_character);
                            paswwordValidationColor = this.activity.getBaseContext().getColor(R.color.rfid_action_button_bg_color_enable);
                        } else {
                            textView = (TextView) this.activity.findViewById(R.id.tv_password_special_character);
                            paswwordValidationColor = this.activity.getBaseContext().getColor(R.color.error_text_color);
                        }
                        textView.setTextColor(paswwordValidationColor);
                        ResetPasswordActivity resetPasswordActivity4 = this.activity;
                        ResetPasswordViewModel resetPasswordViewModel4 = resetPasswordActivity4.resetPasswordViewModel;
                        // In the last check, a passing digit test colours its label and returns
                        // straight away. A failing one leaves the label and the error colour in
                        // textView5 and loadingTitleColor for the shared call at the end.
                        if (resetPasswordViewModel4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        } else if (ValidationPatterns.DIGIT_PATTERN.matcher(((EditText) resetPasswordActivity4.findViewById(R.id.edit_text_new_password)).getText()).matches()) {
                            ((TextView) this.activity.findViewById(R.id.tv_password_number)).setTextColor(this.activity.getBaseContext().getColor(R.color.rfid_action_button_bg_color_enable));
                            return;
                        } else {
                            textView5 = (TextView) this.activity.findViewById(R.id.tv_password_number);
                            loadingTitleColor = this.activity.getBaseContext().getColor(R.color.error_text_color);
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        } else {
            ((TextView) this.activity.findViewById(R.id.tv_password_min_max_length)).setTextColor(this.activity.getBaseContext().getColor(R.color.loading_text_color));
            ((TextView) this.activity.findViewById(R.id.tv_password_uppercase)).setTextColor(this.activity.getBaseContext().getColor(R.color.loading_text_color));
            ((TextView) this.activity.findViewById(R.id.tv_password_lowercase)).setTextColor(this.activity.getBaseContext().getColor(R.color.loading_text_color));
            ((TextView) this.activity.findViewById(R.id.tv_password_special_character)).setTextColor(this.activity.getBaseContext().getColor(R.color.loading_text_color));
            // The digit label is reset by the shared call below rather than here, alongside the
            // other four.
            textView5 = (TextView) this.activity.findViewById(R.id.tv_password_number);
            loadingTitleColor = this.activity.getBaseContext().getColor(R.color.loading_text_color);
        }
        // Both the failing-digit path and the empty-field path arrive here holding the digit label
        // and its colour, so this one call finishes either path.
        textView5.setTextColor(loadingTitleColor);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Only the null check runs here; all the work is done in afterTextChanged, once the edit
        // is applied.
        Intrinsics.checkNotNullParameter(s, "s");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    /**
     * Every view is looked up afresh through findViewById on each edit, so nothing is cached
     * between calls.
     */
    public NewPasswordWatcher(ResetPasswordActivity resetPasswordActivity) {
        this.activity = resetPasswordActivity;
    }
}
