package app.di;

import app.home.ChargingStationBottomSheet;
import dagger.android.AndroidInjector;

/**
 * Builder of the Android injector for {@link ChargingStationBottomSheet}.
 */
public abstract class ScreenSubcomponentBuilder06 extends AndroidInjector.Builder<ChargingStationBottomSheet> {

}
