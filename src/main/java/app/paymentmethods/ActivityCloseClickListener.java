package app.paymentmethods;

import app.bottomsheet.GeneralErrorSheet;
import com.melnoto.evapp.features.paymentmethods.PaymentMethodsActivity;

/**
 * Repopulates the wallet list of the payment methods screen when the error sheet is confirmed.
 */
public final class ActivityCloseClickListener implements GeneralErrorSheet.GeneralErrorListener {
    public final PaymentMethodsActivity activity;
    /**
     * @param activity {@link PaymentMethodsActivity}
     */
    public ActivityCloseClickListener(PaymentMethodsActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick() {
        // Reloads the wallet list, and the screen stays open. FinishActivityClickListener is the
        // one that finishes it.
        activity.populateWalletList();
    }
}
