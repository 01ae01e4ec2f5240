/*
 * Drives the second OTP input box of PaytmOtpFragment, linking the first and third. A typed
 * character tints it blue, enables the third box and focuses it; clearing it hides the error text,
 * sends focus back to the first box and greys its tint. Each edit calls resetPinTint before and
 * updateVerifyButton after.
 */
package app.otp2;

import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.melnoto.evapp.R;

public final class OtpPin2Watcher implements TextWatcher {
    public final PaytmOtpFragment fragment;

    public OtpPin2Watcher(PaytmOtpFragment paytmOtpFragment) {
        this.fragment = paytmOtpFragment;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        PaytmOtpFragment this$0 = this.fragment;
        // Any other length, such as 2 after a paste, skips both branches and only updates the
        // verify button.
        if (editable.length() == 1) {
            View view = this$0.getView();
            View btnOtpPin2 = view == null ? null : view.findViewById(R.id.et_otp_pin2);
            ColorStateList valueOf = ColorStateList.valueOf(this$0.getResources().getColor(R.color.login_screen_blue));
            btnOtpPin2.setBackgroundTintList(valueOf);
            // Enabling comes before requestFocus, which a disabled EditText would refuse.
            View view2 = this$0.getView();
            ((EditText) (view2 == null ? null : view2.findViewById(R.id.et_otp_pin3))).setEnabled(true);
            View view3 = this$0.getView();
            ((EditText) (view3 != null ? view3.findViewById(R.id.et_otp_pin3) : null)).requestFocus();
        } else if (editable.length() == 0) {
            PaytmOtpFragment.hideErrorText(this$0);
            // Moving back lets repeated deletes walk the row: emptying box 2 puts the cursor in
            // box 1.
            View view4 = this$0.getView();
            ((EditText) (view4 == null ? null : view4.findViewById(R.id.et_otp_pin1))).requestFocus();
            View view5 = this$0.getView();
            View btnOtpPin2 = view5 != null ? view5.findViewById(R.id.et_otp_pin2) : null;
            ColorStateList valueOf = ColorStateList.valueOf(this$0.getResources().getColor(R.color.sign_up_button_disabled_color));
            btnOtpPin2.setBackgroundTintList(valueOf);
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
