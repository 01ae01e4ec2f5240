package app.di;

import app.welvivia.ui.WelviViaFragment;
import dagger.android.AndroidInjector;

/**
 * Builder of the Android injector for {@link WelviViaFragment}.
 */
public abstract class ScreenSubcomponentBuilder01 extends AndroidInjector.Builder<WelviViaFragment> {

}
