/*
 * Drives the fourth OTP input box of PaytmOtpFragment, between the third and fifth. Entering a
 * character tints it blue, enables the fifth box and moves focus there; emptying it hides the
 * error text, moves focus back to the third box and greys its tint. resetPinTint is called before,
 * and updateVerifyButton after, every edit.
 */
package app.otp2;

import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.melnoto.evapp.R;

public final class OtpPin4Watcher implements TextWatcher {
    public final PaytmOtpFragment fragment;

    public OtpPin4Watcher(PaytmOtpFragment paytmOtpFragment) {
        this.fragment = paytmOtpFragment;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        PaytmOtpFragment this$0 = this.fragment;
        // Only exact lengths 1 and 0 act; longer text, for example 3 characters, goes straight to
        // updateVerifyButton.
        if (editable.length() == 1) {
            View view = this$0.getView();
            View btnOtpPin4 = view == null ? null : view.findViewById(R.id.et_otp_pin4);
            ColorStateList valueOf = ColorStateList.valueOf(this$0.getResources().getColor(R.color.login_screen_blue));
            btnOtpPin4.setBackgroundTintList(valueOf);
            // Box 5 is enabled before focusing it, since a disabled EditText cannot take focus.
            View view2 = this$0.getView();
            ((EditText) (view2 == null ? null : view2.findViewById(R.id.et_otp_pin5))).setEnabled(true);
            View view3 = this$0.getView();
            ((EditText) (view3 != null ? view3.findViewById(R.id.et_otp_pin5) : null)).requestFocus();
        } else if (editable.length() == 0) {
            PaytmOtpFragment.hideErrorText(this$0);
            // Sending focus to box 3 keeps backspacing moving toward box 1 one box at a time.
            View view4 = this$0.getView();
            ((EditText) (view4 == null ? null : view4.findViewById(R.id.et_otp_pin3))).requestFocus();
            View view5 = this$0.getView();
            View btnOtpPin4 = view5 != null ? view5.findViewById(R.id.et_otp_pin4) : null;
            ColorStateList valueOf = ColorStateList.valueOf(this$0.getResources().getColor(R.color.sign_up_button_disabled_color));
            btnOtpPin4.setBackgroundTintList(valueOf);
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
