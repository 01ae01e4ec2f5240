/*
 * Drives the third box of the four-box OTP entry in RFIDOtpActivity, mirroring OtpPin2Watcher one
 * position later. One character moves focus to the fourth box. An empty box sends focus back to
 * the second. After every edit, the verify button state is refreshed.
 */
package app.rfid.ui;

import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.caldenor.RFIDOtpActivity;

public final class OtpPin3Watcher implements TextWatcher {
    public final RFIDOtpActivity activity;

    public OtpPin3Watcher(RFIDOtpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // setOtpPinTint is invoked before each edit to this box.
        RFIDOtpActivity.setOtpPinTint(OtpPin3Watcher.this.activity);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() == 1) {
            // setPinsEnabled is called with only its fourth argument set to TRUE and the first
            // three left as null.
            OtpPin3Watcher.this.activity.setPinsEnabled(null, null, null, Boolean.TRUE);
            EditText editText = (EditText) OtpPin3Watcher.this.activity.findViewById(R.id.et_otp_pin3);
            ColorStateList valueOf = ColorStateList.valueOf(OtpPin3Watcher.this.activity.getResources().getColor(R.color.login_screen_blue));
            editText.setBackgroundTintList(valueOf);
            ((EditText) OtpPin3Watcher.this.activity.findViewById(R.id.et_otp_pin4)).setEnabled(true);
            ((EditText) OtpPin3Watcher.this.activity.findViewById(R.id.et_otp_pin4)).requestFocus();
        } else if (s.length() == 0) {
            // Clearing the box hides the error text and steps focus back to the second box, so the
            // user can delete backwards across boxes.
            RFIDOtpActivity.hideErrorText(OtpPin3Watcher.this.activity);
            ((EditText) OtpPin3Watcher.this.activity.findViewById(R.id.et_otp_pin2)).requestFocus();
            EditText editText2 = (EditText) OtpPin3Watcher.this.activity.findViewById(R.id.et_otp_pin3);
            ColorStateList valueOf2 = ColorStateList.valueOf(OtpPin3Watcher.this.activity.getResources().getColor(R.color.sign_up_button_disabled_color));
            editText2.setBackgroundTintList(valueOf2);
        }
        // This runs for every length, including lengths above one, where neither branch applies.
        OtpPin3Watcher.this.activity.updateVerifyButtonState();
    }
}
