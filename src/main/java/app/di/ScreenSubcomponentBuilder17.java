package app.di;

import app.prileria.ui.PrileRiaFragment;
import dagger.android.AndroidInjector;

/**
 * Builder of the Android injector for {@link PrileRiaFragment}.
 */
public abstract class ScreenSubcomponentBuilder17 extends AndroidInjector.Builder<PrileRiaFragment> {

}
