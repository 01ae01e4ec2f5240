/*
 * When the error bottom sheet is clicked, finishes the payment methods activity handed to the
 * constructor.
 */
package app.paymentmethods;

import app.bottomsheet.ErrorBottomSheet;
import com.melnoto.evapp.features.paymentmethods.PaymentMethodsActivity;

public final class FinishActivityOnClickListener implements ErrorBottomSheet.ErrorListener {

    public final PaymentMethodsActivity activity;

    public FinishActivityOnClickListener(PaymentMethodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        // Nothing else is done before the activity ends.
        this.activity.finish();
    }
}
