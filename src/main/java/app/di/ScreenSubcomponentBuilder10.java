package app.di;

import app.charger.ui.ChargingStatusFragment;
import dagger.android.AndroidInjector;

/**
 * Builder of the Android injector for {@link ChargingStatusFragment}.
 */
public abstract class ScreenSubcomponentBuilder10 extends AndroidInjector.Builder<ChargingStatusFragment> {

}
