/*
 * An error bottom sheet listener that closes the payment methods activity when the sheet's action
 * is clicked.
 */
package app.paymentmethods;

import app.bottomsheet.ErrorBottomSheet;
import com.melnoto.evapp.features.paymentmethods.PaymentMethodsActivity;

public final class FinishActivityClickListener2 implements ErrorBottomSheet.ErrorListener {

    public final PaymentMethodsActivity activity;

    public FinishActivityClickListener2(PaymentMethodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        // The activity is passed in at construction.
        this.activity.finish();
    }
}
