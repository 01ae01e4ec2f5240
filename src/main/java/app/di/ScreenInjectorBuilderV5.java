/*
 * Abstract Dagger Android injector builder for HomeStationFragment; it declares no members.
 */
package app.di;

import app.charger.ui.HomeStationFragment;
import dagger.android.AndroidInjector;

public abstract class ScreenInjectorBuilderV5 extends AndroidInjector.Builder<HomeStationFragment> {

}
