/*
 * Abstract Dagger Android injector builder for AddMoneyFragment; it declares no members.
 */
package app.di;

import app.charger.ui.AddMoneyFragment;
import dagger.android.AndroidInjector;

public abstract class ScreenInjectorBuilderQ4 extends AndroidInjector.Builder<AddMoneyFragment> {

}
