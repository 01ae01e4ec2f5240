/*
 * Error-sheet listener that closes the payment methods activity, calling finish() on the held
 * activity each time the error sheet's onClick fires.
 */
package app.paymentmethods;

import com.melnoto.evapp.features.paymentmethods.PaymentMethodsActivity;

import app.bottomsheet.ErrorBottomSheet;

public final class PaymentMethodsActivityFinisher implements ErrorBottomSheet.ErrorListener {
    public final PaymentMethodsActivity activity;

    public PaymentMethodsActivityFinisher(PaymentMethodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.finish();
    };
}
