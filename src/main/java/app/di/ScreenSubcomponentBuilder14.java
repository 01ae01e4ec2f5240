package app.di;

import app.charger.ui.ConnectChargerFragment;
import dagger.android.AndroidInjector;

/**
 * Builder of the Android injector for {@link ConnectChargerFragment}.
 */
public abstract class ScreenSubcomponentBuilder14 extends AndroidInjector.Builder<ConnectChargerFragment> {

}
