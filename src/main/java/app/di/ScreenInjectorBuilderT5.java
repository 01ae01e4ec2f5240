/*
 * Abstract Dagger Android injector builder for ChargerListFragment; it declares no members.
 */
package app.di;

import app.charger.ui.ChargerListFragment;
import dagger.android.AndroidInjector;

public abstract class ScreenInjectorBuilderT5 extends AndroidInjector.Builder<ChargerListFragment> {

}
