package app.di;

import app.charger.ui.PleaseWaitFragment;
import dagger.android.AndroidInjector;

/**
 * Builder of the Android injector for {@link PleaseWaitFragment}.
 */
public abstract class ScreenSubcomponentBuilder04 extends AndroidInjector.Builder<PleaseWaitFragment> {

}
