/*
 * Handles the submit tap of PaytmPhoneNumberSheet: when a listener is set, it passes the field's
 * text, read as a String at tap time, to onSubmit; the sheet is then dismissed in either case.
 */
package app.bottomsheet;

import android.view.View;
import android.widget.EditText;

import com.melnoto.evapp.R;

public final class PaytmSubmitClickListener implements View.OnClickListener {
    public final PaytmPhoneNumberSheet owner;

    public PaytmSubmitClickListener(PaytmPhoneNumberSheet paytmPhoneNumberSheet) {
        this.owner = paytmPhoneNumberSheet;
    }

    @Override
    public void onClick(View p) {
        PaytmPhoneNumberSheet.Listener listener = this.owner.listener;
        if (listener != null) {
            View root = this.owner.getView();
            listener.onSubmit(((EditText) (root == null ? null : root.findViewById(R.id.mobile_number_edittext))).getText().toString());
        }
        this.owner.dismiss();
    }
}
