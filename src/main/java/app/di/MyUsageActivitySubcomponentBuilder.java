package app.di;

import com.melnoto.evapp.features.usage.MyUsageActivity;
import dagger.android.AndroidInjector;

/**
 * Builder of the Android injector for {@link MyUsageActivity}.
 */
public abstract class MyUsageActivitySubcomponentBuilder extends AndroidInjector.Builder<MyUsageActivity> {

}
