/*
 * Abstract Dagger Android injector builder for TransactionHistoryFilterFragment; it declares no
 * own members.
 */
package app.di;

import app.paymentmethods.TransactionHistoryFilterFragment;
import dagger.android.AndroidInjector;

public abstract class ScreenInjectorBuilderT6 extends
    AndroidInjector.Builder<TransactionHistoryFilterFragment> {

}
