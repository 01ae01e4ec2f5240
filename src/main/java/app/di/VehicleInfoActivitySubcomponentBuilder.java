package app.di;

import com.melnoto.evapp.features.registration.vehicleinfo.VehicleInfoActivity;
import dagger.android.AndroidInjector;

/**
 * Builder of the Android injector for {@link VehicleInfoActivity}.
 */
public abstract class VehicleInfoActivitySubcomponentBuilder extends AndroidInjector.Builder<VehicleInfoActivity> {

}
