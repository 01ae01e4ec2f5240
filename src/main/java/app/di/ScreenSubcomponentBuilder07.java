package app.di;

import app.preferredlocation2.PreferredLocationFragment;
import dagger.android.AndroidInjector;

/**
 * Builder of the Android injector for {@link PreferredLocationFragment}.
 */
public abstract class ScreenSubcomponentBuilder07 extends AndroidInjector.Builder<PreferredLocationFragment> {

}
