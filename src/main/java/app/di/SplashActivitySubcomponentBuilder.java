package app.di;

import com.melnoto.evapp.features.splash.SplashActivity;
import dagger.android.AndroidInjector;

/**
 * Builder of the Android injector for {@link SplashActivity}.
 */
public abstract class SplashActivitySubcomponentBuilder extends AndroidInjector.Builder<SplashActivity> {

}
