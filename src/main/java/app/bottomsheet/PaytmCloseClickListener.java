/*
 * Handles a tap on PaytmPhoneNumberSheet's close icon by calling onClose on the sheet's listener
 * when one is set, then always dismissing the sheet.
 */
package app.bottomsheet;

import android.view.View;

public final class PaytmCloseClickListener implements View.OnClickListener {
    public final PaytmPhoneNumberSheet owner;

    public PaytmCloseClickListener(PaytmPhoneNumberSheet paytmPhoneNumberSheet) {
        this.owner = paytmPhoneNumberSheet;
    }

    @Override
    public void onClick(View p) {
        PaytmPhoneNumberSheet.Listener listener = this.owner.listener;
        if (listener != null) {
            listener.onClose();
        }
        this.owner.dismiss();
    }
}
