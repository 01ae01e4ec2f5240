/*
 * Drives the fifth OTP input box of PaytmOtpFragment, between the fourth and sixth. A typed
 * character first calls setPinsEnabled, then tints the box blue, enables the sixth box and focuses
 * it; clearing it hides the error text, returns focus to the fourth box and greys the tint.
 * resetPinTint precedes and updateVerifyButton follows every edit.
 */
package app.otp2;

import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.melnoto.evapp.R;

public final class OtpPin5Watcher implements TextWatcher {
    public final PaytmOtpFragment fragment;

    public OtpPin5Watcher(PaytmOtpFragment paytmOtpFragment) {
        this.fragment = paytmOtpFragment;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        PaytmOtpFragment this$0 = this.fragment;
        // Lengths above 1 fall through to updateVerifyButton alone.
        if (editable.length() == 1) {
            // Unlike the earlier box watchers, this call runs first; only its sixth argument is
            // non-null, TRUE.
            this$0.setPinsEnabled(null, null, null, null, null, Boolean.TRUE);
            View view = this$0.getView();
            View btnOtpPin5 = view == null ? null : view.findViewById(R.id.et_otp_pin5);
            ColorStateList valueOf = ColorStateList.valueOf(this$0.getResources().getColor(R.color.login_screen_blue));
            btnOtpPin5.setBackgroundTintList(valueOf);
            View view2 = this$0.getView();
            ((EditText) (view2 == null ? null : view2.findViewById(R.id.et_otp_pin6))).setEnabled(true);
            // Box 6 is enabled before it is asked to take focus.
            View view3 = this$0.getView();
            ((EditText) (view3 != null ? view3.findViewById(R.id.et_otp_pin6) : null)).requestFocus();
        } else if (editable.length() == 0) {
            PaytmOtpFragment.hideErrorText(this$0);
            // Stepping back to box 4 keeps deletion moving toward box 1.
            View view4 = this$0.getView();
            ((EditText) (view4 == null ? null : view4.findViewById(R.id.et_otp_pin4))).requestFocus();
            View view5 = this$0.getView();
            View btnOtpPin5 = view5 != null ? view5.findViewById(R.id.et_otp_pin5) : null;
            ColorStateList valueOf = ColorStateList.valueOf(this$0.getResources().getColor(R.color.sign_up_button_disabled_color));
            btnOtpPin5.setBackgroundTintList(valueOf);
        }
        this$0.updateVerifyButton();
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        PaytmOtpFragment this$0 = this.fragment;
        PaytmOtpFragment.resetPinTint(this$0);
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
