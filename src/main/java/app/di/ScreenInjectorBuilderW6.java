/*
 * Abstract Dagger Android injector builder for VehicleInfoFragment; it declares no members.
 */
package app.di;

import app.preferredlocation2.VehicleInfoFragment;
import dagger.android.AndroidInjector;

public abstract class ScreenInjectorBuilderW6 extends AndroidInjector.Builder<VehicleInfoFragment> {

}
