/*
 * Dagger Android injector builder for FilterFragment, adding no members of its own.
 */
package app.di;

import dagger.android.AndroidInjector;
import app.welvivia.ui.FilterFragment;

public abstract class FilterFragmentSubcomponentBuilder extends AndroidInjector.Builder<FilterFragment> {

}
