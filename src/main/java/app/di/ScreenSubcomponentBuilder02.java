package app.di;

import app.charger.ui.PaytmWebViewFragment;
import dagger.android.AndroidInjector;

/**
 * Builder of the Android injector for {@link PaytmWebViewFragment}.
 */
public abstract class ScreenSubcomponentBuilder02 extends AndroidInjector.Builder<PaytmWebViewFragment> {

}
