/*
 * Dagger Android injector builder for MainScreenListFragment, adding no members of its own.
 */
package app.di;

import dagger.android.AndroidInjector;
import mainscreen.MainScreenListFragment;

public abstract class MainScreenListFragmentSubcomponentBuilder extends AndroidInjector.Builder<MainScreenListFragment> {

}
