/*
 * Gives two screens one Back-key handler: each constructor fixes type 0 for PaytmOtpFragment or 1
 * for PaytmLinkSuccessFragment, and onKey casts the stored fragment back to that class before
 * acting. Keys other than Back return false so they pass on to other handlers.
 */
package app.otp2;

import android.view.KeyEvent;
import android.view.View;

public final class OtpBackKeyListener implements View.OnKeyListener {
    /**
     * Set only by the constructors, so it always matches the class of the stored fragment.
     */
    public final int type;
    public final Object fragment;

    public OtpBackKeyListener(PaytmOtpFragment paytmOtpFragment) {
        this.type = 0;
        this.fragment = paytmOtpFragment;
    }

    public OtpBackKeyListener(PaytmLinkSuccessFragment paytmLinkSuccessFragment) {
        this.type = 1;
        this.fragment = paytmLinkSuccessFragment;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        int i2 = this.type;
        Object obj = this.fragment;
        switch (i2) {
            case 0:
                PaytmOtpFragment otpFragment = (PaytmOtpFragment) obj;
                // 4 is KeyEvent.KEYCODE_BACK
                if (i != 4) {
                    return false;
                }
                // Back presses are consumed on the down event too, so the action runs once, on
                // release.
                if (keyEvent.getAction() != KeyEvent.ACTION_UP) {
                    return true;
                }
                otpFragment.finishWithResult();
                return true;
            default:
                PaytmLinkSuccessFragment successFragment = (PaytmLinkSuccessFragment) obj;
                if (i != 4) {
                    return false;
                }
                if (keyEvent.getAction() != KeyEvent.ACTION_UP) {
                    return true;
                }
                successFragment.closeSuccessScreen();
                return true;
        }
    }
}
