/*
 * Dagger Android injector builder for MainScreenMapFragment, adding no members of its own.
 */
package app.di;

import dagger.android.AndroidInjector;
import mainscreen.MainScreenMapFragment;

public abstract class MainScreenMapFragmentSubcomponentBuilder extends AndroidInjector.Builder<MainScreenMapFragment> {

}
