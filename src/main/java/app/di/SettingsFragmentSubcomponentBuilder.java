/*
 * Dagger Android injector builder for SettingsFragment, adding no members of its own.
 */
package app.di;

import dagger.android.AndroidInjector;
import settings.SettingsFragment;

public abstract class SettingsFragmentSubcomponentBuilder extends AndroidInjector.Builder<SettingsFragment> {

}
