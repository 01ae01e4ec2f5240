/*
 * Declares the Dagger Android injector builder for PaymentStatusActivity, adding nothing to
 * AndroidInjector.Builder.
 */
package app.di;

import com.melnoto.evapp.features.paymentmethods.otplinkpaytm.PaymentStatusActivity;
import dagger.android.AndroidInjector;

public abstract class PaymentStatusActivitySubcomponentBuilder extends
    AndroidInjector.Builder<PaymentStatusActivity> {

}
