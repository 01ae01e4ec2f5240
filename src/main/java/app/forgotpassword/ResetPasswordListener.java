/*
 * Opens SetNewPasswordActivity when the password-expired sheet's button is pressed, passing the
 * current text of the user_id field as the userId extra.
 */
package app.forgotpassword;

import android.content.Intent;
import android.text.Editable;
import android.widget.EditText;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.login.LoginActivity;
import com.melnoto.evapp.features.registration.SetNewPasswordActivity;

import app.bottomsheet.ErrorBottomSheet;

public final class ResetPasswordListener implements ErrorBottomSheet.ErrorListener {
    public final LoginActivity activity;

    public ResetPasswordListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick() {
        LoginActivity loginActivity = this.activity;
        EditText userIdText = (EditText) loginActivity.findViewById(R.id.user_id);
        // Each lookup is checked for null. A missing field or text leaves userId null, and the
        // extra is still added.
        String userId = null;
        if (userIdText != null) {
            Editable text = userIdText.getText();
            if (text != null) {
                userId = text.toString();
            }
        }
        Intent intent = new Intent(loginActivity, SetNewPasswordActivity.class);
        intent.putExtra("userId", userId);
        loginActivity.startActivity(intent);
    }
}
