package app.di;

import app.charger.ui.ChargingSummaryFragment;
import dagger.android.AndroidInjector;

/**
 * Builder of the Android injector for {@link ChargingSummaryFragment}.
 */
public abstract class ScreenSubcomponentBuilder12 extends AndroidInjector.Builder<ChargingSummaryFragment> {

}
