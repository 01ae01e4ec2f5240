/*
 * Reacts to edits of an OTP field. Typing one character tints pin 1 with the active blue, enables
 * pin 2 and moves focus to it. Clearing the field hides the error text and gives pin 1 the
 * disabled colour. OTPActivity.resetPinTint runs before every edit, and after every edit, whatever
 * its length, the activity refreshes the verify button.
 */
package app.otp;

import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.registration.otp.OTPActivity;

public final class OtpPin1Watcher implements TextWatcher{
    public final OTPActivity activity;

    public OtpPin1Watcher(OTPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {

        // Only lengths 1 and 0 change any views; any other length goes straight to
        // updateVerifyButton.
        if(editable.length() ==1){

            EditText editText1 = (EditText) activity.findViewById(R.id.et_otp_pin1);
            editText1.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.login_screen_blue)));
            EditText editText = (EditText) activity.findViewById(R.id.et_otp_pin2);
            // Pin 2 is enabled before focus is requested, because a disabled view does not take
            // focus.
            editText.setEnabled(true);

            editText = (EditText) activity.findViewById(R.id.et_otp_pin2);
            editText.requestFocus();

        } else if (editable.length() == 0){
            OTPActivity.hideErrorText(activity);

            EditText editText = (EditText) activity.findViewById(R.id.et_otp_pin1);
            editText.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.sign_up_button_disabled_color)));

        }
        // Runs on every edit, so the verify button follows each digit that is added or removed.
        activity.updateVerifyButton();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        OTPActivity.resetPinTint(activity);

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }
}
