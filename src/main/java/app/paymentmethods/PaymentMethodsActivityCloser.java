/*
 * Error-sheet listener that ends the payment methods activity, calling finish() on the activity it
 * was given whenever the error sheet reports a click.
 */
package app.paymentmethods;

import com.melnoto.evapp.features.paymentmethods.PaymentMethodsActivity;

import app.bottomsheet.ErrorBottomSheet;

public final class PaymentMethodsActivityCloser implements ErrorBottomSheet.ErrorListener {
    public final PaymentMethodsActivity activity;

    public PaymentMethodsActivityCloser(PaymentMethodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
