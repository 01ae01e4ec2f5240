package app.paymentmethods;

import app.bottomsheet.GeneralErrorSheet;
import com.melnoto.evapp.features.paymentmethods.PaymentMethodsActivity;

/**
 * Repopulates the wallet list of the payment methods screen when the error sheet is confirmed.
 */
public final class ActivityRetryClickListener implements GeneralErrorSheet.GeneralErrorListener {
    public final PaymentMethodsActivity activity;

    /**
     * @param activity {@link PaymentMethodsActivity}
     */
    public ActivityRetryClickListener(PaymentMethodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        // Reloads the wallets when the error sheet's button is clicked. This screen stays open.
        activity.populateWalletList();
    }
}
