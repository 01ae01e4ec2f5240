package app.paymentmethods;

import com.melnoto.evapp.features.paymentmethods.PaymentMethodsActivity;
import q.d_2;

public final class StringResourceHelper {
    /**
     * Returns the activity's string for resId. The d_2 calls take each value together with its
     * label.
     */
    public static String getValidatedString(String errorTitle, String error, PaymentMethodsActivity activity, int resId, String label, String name, String nameLabel, String message) {
        d_2.i(errorTitle, error);
        String str = activity.getString(resId);
        d_2.i(str, label);
        d_2.j(name, nameLabel);
        return str;
    }
}
