/*
 * Abstract Dagger Android injector builder for TransactionSuccessFragment; it declares no members.
 */
package app.di;

import app.payment2.TransactionSuccessFragment;
import dagger.android.AndroidInjector;

public abstract class ScreenInjectorBuilderV6 extends
    AndroidInjector.Builder<TransactionSuccessFragment> {

}
