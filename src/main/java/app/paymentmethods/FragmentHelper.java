/*
 * Shows the error bottom sheet on the payment methods activity's support fragment manager under
 * the tag str; checkNotNull throws if the manager is null, before show is called.
 */
package app.paymentmethods;

import androidx.fragment.app.FragmentManager;

import app.bottomsheet.ErrorBottomSheet;
import com.melnoto.evapp.features.paymentmethods.PaymentMethodsActivity;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentHelper {

    public static void showFragment(PaymentMethodsActivity activity, ErrorBottomSheet errorBottomSheet, String str) {
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        Intrinsics.checkNotNull(supportFragmentManager);
        errorBottomSheet.show(supportFragmentManager, str);
    }
}
