package app.di;

import app.rfid.ui.CaldeNorFragment;
import dagger.android.AndroidInjector;

/**
 * Builder of the Android injector for {@link CaldeNorFragment}.
 */
public abstract class ScreenSubcomponentBuilder13 extends AndroidInjector.Builder<CaldeNorFragment> {

}
