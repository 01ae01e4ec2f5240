package app.di;

import com.melnoto.evapp.features.myvehicles.MyVehiclesActivity;
import dagger.android.AndroidInjector;

/**
 * Builder of the Android injector for {@link MyVehiclesActivity}.
 */
public abstract class MyVehiclesActivitySubcomponentBuilder extends AndroidInjector.Builder<MyVehiclesActivity> {

}
