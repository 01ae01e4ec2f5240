/*
 * Abstract Dagger Android injector builder for MinWalletBalanceFragment; it declares no members.
 */
package app.di;

import app.paymentmethods.MinWalletBalanceFragment;
import dagger.android.AndroidInjector;

public abstract class ScreenInjectorBuilderX5 extends AndroidInjector.Builder<MinWalletBalanceFragment> {

}
