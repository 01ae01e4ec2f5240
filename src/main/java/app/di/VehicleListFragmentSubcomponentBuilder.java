/*
 * Dagger Android injector builder for VehicleListFragment, adding no members of its own.
 */
package app.di;

import dagger.android.AndroidInjector;
import vehicles.VehicleListFragment;

public abstract class VehicleListFragmentSubcomponentBuilder extends AndroidInjector.Builder<VehicleListFragment> {

}
