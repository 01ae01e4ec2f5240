package app.di;

import app.home.ChargingStationsFragment;
import dagger.android.AndroidInjector;

/**
 * Builder of the Android injector for {@link ChargingStationsFragment}.
 */
public abstract class ScreenSubcomponentBuilder08 extends AndroidInjector.Builder<ChargingStationsFragment> {

}
