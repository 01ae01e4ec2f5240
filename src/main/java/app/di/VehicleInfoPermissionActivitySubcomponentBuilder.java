package app.di;

import com.melnoto.evapp.features.registration.vehicleinfo.VehicleInfoPermissionActivity;
import dagger.android.AndroidInjector;

/**
 * Builder of the Android injector for {@link VehicleInfoPermissionActivity}.
 */
public abstract class VehicleInfoPermissionActivitySubcomponentBuilder extends AndroidInjector.Builder<VehicleInfoPermissionActivity> {

}
