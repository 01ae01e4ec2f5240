/*
 * Drives the first OTP input box of PaytmOtpFragment. Typing one character tints the box blue,
 * enables the second box and moves focus there; clearing it hides the error text and greys the
 * tint. resetPinTint runs before every change and updateVerifyButton after every change.
 */
package app.otp2;

import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.melnoto.evapp.R;

public final class OtpPin1Watcher implements TextWatcher {
    public final PaytmOtpFragment fragment;

    public OtpPin1Watcher(PaytmOtpFragment paytmOtpFragment) {
        this.fragment = paytmOtpFragment;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        PaytmOtpFragment this$0 = this.fragment;
        // Only lengths 1 and 0 are handled; a two-character paste changes no tint or focus but
        // still reaches updateVerifyButton.
        if (editable.length() == 1) {
            View view = this$0.getView();
            View btnOtpPin1 = view == null ? null : view.findViewById(R.id.et_otp_pin1);
            ColorStateList valueOf = ColorStateList.valueOf(this$0.getResources().getColor(R.color.login_screen_blue));
            btnOtpPin1.setBackgroundTintList(valueOf);
            // The next box is enabled before focus is requested, since a disabled EditText cannot
            // take focus.
            View view2 = this$0.getView();
            ((EditText) (view2 == null ? null : view2.findViewById(R.id.et_otp_pin2))).setEnabled(true);
            View view3 = this$0.getView();
            ((EditText) (view3 != null ? view3.findViewById(R.id.et_otp_pin2) : null)).requestFocus();
        } else if (editable.length() == 0) {
            // Focus stays in this box when it is emptied, because no earlier box exists to move
            // back to.
            PaytmOtpFragment.hideErrorText(this$0);
            View view4 = this$0.getView();
            View btnOtpPin1 = view4 != null ? view4.findViewById(R.id.et_otp_pin1) : null;
            ColorStateList valueOf = ColorStateList.valueOf(this$0.getResources().getColor(R.color.sign_up_button_disabled_color));
            btnOtpPin1.setBackgroundTintList(valueOf);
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
