/*
 * Handles three kinds of click on the reset password screen, chosen by the action code given to
 * the constructor: going back, submitting the change-password form, and toggling the password info
 * panel. Submitting checks the old, new and confirm fields in turn, marks the first failing field
 * with an error, and stops. When all three checks pass, it shows progress and passes the stored
 * user id with the old and new passwords to the view model's repository, whose callback reports
 * the result. The old and confirm field watchers clear their errors on the next edit.
 */
package app.profile;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.profilemanagement.ResetPasswordActivity;
import com.melnoto.evapp.features.profilemanagement.entity.ResetPasswordRequestEntity;

import kotlin.jvm.internal.Intrinsics;
import resetpassword.ResetPasswordCallback;
import resetpassword.ResetPasswordViewModel;

public final class ResetPasswordClickListener implements View.OnClickListener {
    // 0: back, 1: submit the form, otherwise: toggle the password info view
    public final int action;
    public final ResetPasswordActivity activity;

    @Override
    public final void onClick(View it) {
        // Set by the validation chain below; it decides whether the request is sent at all.
        boolean isFormDataValid;
        switch (this.action) {
            case 0:
                ResetPasswordActivity backActivity = this.activity;
                int i = ResetPasswordActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(backActivity, "this$0");
                backActivity.onBackPressed();
                return;
            case 1:
                ResetPasswordActivity submitActivity = this.activity;
                int i2 = ResetPasswordActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(submitActivity, "this$0");
                // The old password is only checked for being non-empty; no other rule is applied
                // to it here.
                if (TextUtils.isEmpty(((EditText) submitActivity.findViewById(R.id.edit_text_old_password)).getText().toString())) {
                    ((TextInputLayout) submitActivity.findViewById(R.id.text_input_old_password)).setError(submitActivity.getResources().getString(R.string.error_message_invalid_password));
                    // The checks form an else-if chain. With an empty old password and a
                    // mismatched confirm field, only the old field shows an error, until the next
                    // submit.
                    isFormDataValid = false;
                } else {
                    ResetPasswordViewModel resetPasswordViewModel2 = submitActivity.resetPasswordViewModel;
                    if (resetPasswordViewModel2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    } else if (!resetPasswordViewModel2.isValidPassword(((EditText) submitActivity.findViewById(R.id.edit_text_new_password)).getText().toString())) {
                        ((TextInputLayout) submitActivity.findViewById(R.id.text_input_new_password)).setError(submitActivity.getResources().getString(R.string.password_error_message_tap_info));
                        isFormDataValid = false;
                    } else if (!Intrinsics.areEqual(((EditText) submitActivity.findViewById(R.id.edit_text_new_password)).getText().toString(), ((EditText) submitActivity.findViewById(R.id.edit_text_confirm_password)).getText().toString())) {
                        ((TextInputLayout) submitActivity.findViewById(R.id.text_input_confirm_password)).setError(submitActivity.getResources().getString(R.string.error_message_password_doesnot_match));
                        // The comparison is exact string equality, so "Abc12345!" and "Abc12345! "
                        // with a trailing space count as different.
                        isFormDataValid = false;
                    } else {
                        isFormDataValid = true;
                    }
                }
                if (isFormDataValid) {
                    ResetPasswordViewModel resetPasswordViewModel3 = submitActivity.resetPasswordViewModel;
                    if (resetPasswordViewModel3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    String oldPassword = ((EditText) submitActivity.findViewById(R.id.edit_text_old_password)).getText().toString();
                    String newPassword = ((EditText) submitActivity.findViewById(R.id.edit_text_new_password)).getText().toString();
                    Intrinsics.checkNotNullParameter(oldPassword, "oldPassword");
                    Intrinsics.checkNotNullParameter(newPassword, "newPassword");
                    // postValue hands the flag to the main thread later, so observers see it
                    // asynchronously; the request below is started without waiting.
                    resetPasswordViewModel3.getProgressBarMutableLiveData().postValue(Boolean.TRUE);
                    String userId = resetPasswordViewModel3.preferences.getUserId();
                    // A missing stored user id is sent as an empty string rather than stopping the
                    // request.
                    ResetPasswordRequestEntity tempResetPasswordRequestBody = new ResetPasswordRequestEntity(userId == null ? "" : userId, oldPassword, newPassword);
                    // The callback is bound to this view model, so the result flows back through
                    // the view model rather than through this listener.
                    ResetPasswordCallback callback = new ResetPasswordCallback(resetPasswordViewModel3);
                    resetPasswordViewModel3.repository.resetPassword(tempResetPasswordRequestBody, callback);
                    return;
                }
                return;
            default:
                ResetPasswordActivity infoActivity = this.activity;
                int i3 = ResetPasswordActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(infoActivity, "this$0");
                // 0 is View.VISIBLE and 8 is View.GONE. A panel that is INVISIBLE matches neither
                // branch, so the click does nothing.
                if (((LinearLayout) infoActivity.findViewById(R.id.error_view_signup_screen)).getVisibility() == 0) {
                    infoActivity.hideErrorView();
                    return;
                } else if (((LinearLayout) infoActivity.findViewById(R.id.error_view_signup_screen)).getVisibility() == 8) {
                    String newPassword2 = ((EditText) infoActivity.findViewById(R.id.edit_text_new_password)).getText().toString();
                    ((LinearLayout) infoActivity.findViewById(R.id.error_view_signup_screen)).setVisibility(View.VISIBLE);
                    // Non-empty text that fails isValidPassword gets the error icon. An empty
                    // field or a valid password falls through to the plain info icon; for example,
                    // an empty field opens the panel showing the info icon.
                    if (newPassword2.length() > 0) {
                        ResetPasswordViewModel resetPasswordViewModel4 = infoActivity.resetPasswordViewModel;
                        if (resetPasswordViewModel4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        } else if (!resetPasswordViewModel4.isValidPassword(newPassword2)) {
                            ((ImageView) infoActivity.findViewById(R.id.info_image)).setImageDrawable(infoActivity.getResources().getDrawable(R.drawable.ic_info_button_error));
                            return;
                        }
                    }
                    ((ImageView) infoActivity.findViewById(R.id.info_image)).setImageDrawable(infoActivity.getResources().getDrawable(in.juspay.hypersdk.R.drawable.ic_info));
                    return;
                } else {
                    return;
                }
        }
    }

    /**
     * Each instance serves one action for its whole lifetime: 0 for back, 1 for submit, and any
     * other value for the info toggle.
     */
    public ResetPasswordClickListener(ResetPasswordActivity resetPasswordActivity, int i) {
        this.action = i;
        this.activity = resetPasswordActivity;
    }
}
