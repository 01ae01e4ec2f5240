package app.paymentmethods;

import com.melnoto.evapp.features.paymentmethods.PaymentMethodsActivity;
import kotlin.jvm.internal.Intrinsics;

public final class StringResourceHelper {
    /**
     * Returns the activity's string for resId. The Intrinsics calls take each value together with its
     * label.
     */
    public static String getValidatedString(String errorTitle, String error, PaymentMethodsActivity activity, int resId, String label, String name, String nameLabel, String message) {
        Intrinsics.checkNotNullExpressionValue(errorTitle, error);
        String str = activity.getString(resId);
        Intrinsics.checkNotNullExpressionValue(str, label);
        Intrinsics.checkNotNullParameter(name, nameLabel);
        return str;
    }
}
