/*
 * Reacts to the general error sheet's button by asking the payment methods activity to populate
 * its wallet list again, so a tap on the sheet reloads the wallets.
 */
package app.paymentmethods;

import app.bottomsheet.GeneralErrorSheet;
import com.melnoto.evapp.features.paymentmethods.PaymentMethodsActivity;

public final class ActivityActionListener implements GeneralErrorSheet.GeneralErrorListener {
    public final PaymentMethodsActivity activity;

    public ActivityActionListener(PaymentMethodsActivity paymentMethodsActivity) {
        this.activity = paymentMethodsActivity;
    }

    @Override // app.bottomsheet.GeneralErrorSheet.GeneralErrorListener
    public void onClick() {
        PaymentMethodsActivity activity = this.activity;
        int zero = PaymentMethodsActivity.zero;
        activity.populateWalletList();
    }
}
