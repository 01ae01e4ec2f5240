package app.di;

import com.melnoto.evapp.features.home.HomeActivity;
import dagger.android.AndroidInjector;

/**
 * Builder of the Android injector for {@link HomeActivity}.
 */
public abstract class HomeActivitySubcomponentBuilder extends AndroidInjector.Builder<HomeActivity> {

}
