/*
 * Watches the first OTP digit field of RFIDOtpActivity. Before each change it resets the pin tint
 * through the activity; after a digit is entered it tints the field, enables the second field and
 * moves focus there; when cleared it hides the error text and restores the disabled tint. Every
 * change ends by having the activity refresh the verify button state, so the button follows the
 * field's content.
 */
package app.rfid.ui;

import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.caldenor.RFIDOtpActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OtpPinTextWatcher implements TextWatcher {
    public final RFIDOtpActivity activity;

    public OtpPinTextWatcher(RFIDOtpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(s, "s");
        // Runs before every edit, so the tint is reset even when afterTextChanged then sets a new
        // one.
        RFIDOtpActivity.setOtpPinTint(activity);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    @Override
    public void afterTextChanged(Editable s) {
        Intrinsics.checkNotNullParameter(s, "s");
        // Length 1 is a digit entered and length 0 a deletion; any other length only refreshes the
        // verify button below.
        if (s.length() == 1) {
            ((EditText) activity.findViewById(R.id.et_otp_pin1)).setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.login_screen_blue)));
            ((EditText) activity.findViewById(R.id.et_otp_pin2)).setEnabled(true);
            ((EditText) activity.findViewById(R.id.et_otp_pin2)).requestFocus();
        } else if (s.length() == 0) {
            RFIDOtpActivity.hideErrorText(activity);
            ((EditText) activity.findViewById(R.id.et_otp_pin1)).setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.sign_up_button_disabled_color)));
        }
        // Runs after either branch, and also for lengths other than 0 and 1.
        activity.updateVerifyButtonState();
    }
}
