package app.paymentmethods;

import app.bottomsheet.ErrorBottomSheet;
import com.melnoto.evapp.features.paymentmethods.PaymentMethodsActivity;

/**
 * Finishes the payment methods screen when the sheet's button is clicked.
 */
public final class FinishActivityClickListener implements ErrorBottomSheet.ErrorListener {
    public final PaymentMethodsActivity activity;

    public FinishActivityClickListener(PaymentMethodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        // Ends the payment methods screen, returning to the activity below it in the back stack.
        activity.finish();
    }
}
