/*
 * Abstract Dagger Android injector builder for the imported fragment type; declares no members.
 */
package app.di;

import app.charger.ui.BillDeskTransactionStatusFragment;
import dagger.android.AndroidInjector;

public abstract class ScreenInjectorBuilderR6 extends AndroidInjector.Builder<BillDeskTransactionStatusFragment> {

}
