/*
 * Dagger Android injector builder for MainScreenFragment, adding no members of its own.
 */
package app.di;

import dagger.android.AndroidInjector;
import mainscreen.MainScreenFragment;

public abstract class MainScreenFragmentSubcomponentBuilder extends AndroidInjector.Builder<MainScreenFragment> {

}
