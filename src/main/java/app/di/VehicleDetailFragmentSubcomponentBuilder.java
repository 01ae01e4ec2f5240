/*
 * Dagger Android injector builder for VehicleDetailFragment, adding no members of its own.
 */
package app.di;

import dagger.android.AndroidInjector;
import vehicles.VehicleDetailFragment;

public abstract class VehicleDetailFragmentSubcomponentBuilder extends AndroidInjector.Builder<VehicleDetailFragment> {

}
