/*
 * Declares the Dagger Android injector builder for PaymentMethodsActivity, adding nothing to
 * AndroidInjector.Builder.
 */
package app.di;

import com.melnoto.evapp.features.paymentmethods.PaymentMethodsActivity;
import dagger.android.AndroidInjector;

public abstract class PaymentMethodsActivitySubcomponentBuilder extends
    AndroidInjector.Builder<PaymentMethodsActivity> {

}
