/*
 * Subscribes a PaymentMethodsObserver, built from the first activity and the action code, to the
 * SingleLiveEvent, with the second activity as the lifecycle owner of that observation.
 */
package app.paymentmethods;

import base.ui.SingleLiveEvent;
import com.melnoto.evapp.features.paymentmethods.PaymentMethodsActivity;

public final class DialogHelper {
    public static void showDialog(PaymentMethodsActivity paymentMethodsActivity, int action, SingleLiveEvent singleLiveEvent, PaymentMethodsActivity paymentMethodsActivity2) {
        singleLiveEvent.observe(paymentMethodsActivity2, new PaymentMethodsObserver(paymentMethodsActivity, action));
    }
}
