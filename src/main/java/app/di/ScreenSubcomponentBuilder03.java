package app.di;

import app.charger.ui.ChargeEstimationFragment;
import dagger.android.AndroidInjector;

/**
 * Builder of the Android injector for {@link ChargeEstimationFragment}.
 */
public abstract class ScreenSubcomponentBuilder03 extends AndroidInjector.Builder<ChargeEstimationFragment> {

}
