package app.di;

import app.charger.ui.DrivingDirectionsFragment;
import dagger.android.AndroidInjector;

/**
 * Builder of the Android injector for {@link DrivingDirectionsFragment}.
 */
public abstract class ScreenSubcomponentBuilder18 extends AndroidInjector.Builder<DrivingDirectionsFragment> {

}
