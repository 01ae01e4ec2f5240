/*
 * Declares the Dagger Android injector builder for PayNegativeBalanceActivity, adding nothing to
 * AndroidInjector.Builder.
 */
package app.di;

import com.melnoto.evapp.features.negativebalance.PayNegativeBalanceActivity;
import dagger.android.AndroidInjector;

public abstract class PayNegativeBalanceActivitySubcomponentBuilder extends
    AndroidInjector.Builder<PayNegativeBalanceActivity> {

}
