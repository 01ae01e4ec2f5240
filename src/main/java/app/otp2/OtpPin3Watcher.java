/*
 * Drives the third OTP input box of PaytmOtpFragment, between the second and fourth. One character
 * tints it blue, enables the fourth box and focuses it; an empty box hides the error text, hands
 * focus back to the second box and greys its tint. resetPinTint runs before each edit and
 * updateVerifyButton after it.
 */
package app.otp2;

import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.melnoto.evapp.R;

public final class OtpPin3Watcher implements TextWatcher {
    public final PaytmOtpFragment fragment;

    public OtpPin3Watcher(PaytmOtpFragment paytmOtpFragment) {
        this.fragment = paytmOtpFragment;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        PaytmOtpFragment this$0 = this.fragment;
        // A length of 2 or more, for example from a paste, matches neither branch and leaves tint
        // and focus unchanged.
        if (editable.length() == 1) {
            View view = this$0.getView();
            View btnOtpPin3 = view == null ? null : view.findViewById(R.id.et_otp_pin3);
            ColorStateList valueOf = ColorStateList.valueOf(this$0.getResources().getColor(R.color.login_screen_blue));
            btnOtpPin3.setBackgroundTintList(valueOf);
            // The fourth box must be enabled first, or the focus request that follows would be
            // refused.
            View view2 = this$0.getView();
            ((EditText) (view2 == null ? null : view2.findViewById(R.id.et_otp_pin4))).setEnabled(true);
            View view3 = this$0.getView();
            ((EditText) (view3 != null ? view3.findViewById(R.id.et_otp_pin4) : null)).requestFocus();
        } else if (editable.length() == 0) {
            PaytmOtpFragment.hideErrorText(this$0);
            // Returning focus to box 2 lets a further delete clear that box next.
            View view4 = this$0.getView();
            ((EditText) (view4 == null ? null : view4.findViewById(R.id.et_otp_pin2))).requestFocus();
            View view5 = this$0.getView();
            View btnOtpPin3 = view5 != null ? view5.findViewById(R.id.et_otp_pin3) : null;
            ColorStateList valueOf = ColorStateList.valueOf(this$0.getResources().getColor(R.color.sign_up_button_disabled_color));
            btnOtpPin3.setBackgroundTintList(valueOf);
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
