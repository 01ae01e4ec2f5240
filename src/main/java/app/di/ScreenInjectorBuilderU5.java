/*
 * Abstract Dagger Android injector builder for HomeChargingFragment; it declares no members.
 */
package app.di;

import app.charger.ui.HomeChargingFragment;
import dagger.android.AndroidInjector;

public abstract class ScreenInjectorBuilderU5 extends AndroidInjector.Builder<HomeChargingFragment> {

}
