package verification;

import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.registration.otp.OTPActivity;

/**
 * Watches the last OTP box of OTPActivity. A digit marks it filled; clearing it sends focus back to
 * the third box. Either way the verify button follows the four boxes.
 */
public final class OtpPin4Watcher implements TextWatcher {
    public final OTPActivity activity;

    public OtpPin4Watcher(OTPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        EditText pin4 = (EditText) activity.findViewById(R.id.et_otp_pin4);
        if (editable.length() == 1) {
            pin4.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.login_screen_blue)));
        } else if (editable.length() == 0) {
            OTPActivity.hideErrorText(activity);
            ((EditText) activity.findViewById(R.id.et_otp_pin3)).requestFocus();
            pin4.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.sign_up_button_disabled_color)));
        }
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
