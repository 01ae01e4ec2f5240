/*
 * Declares the Dagger Android injector builder for PlacesSearchActivity, adding nothing to
 * AndroidInjector.Builder.
 */
package app.di;

import com.melnoto.evapp.features.placessearch.PlacesSearchActivity;
import dagger.android.AndroidInjector;

public abstract class PlacesSearchActivitySubcomponentBuilder extends
    AndroidInjector.Builder<PlacesSearchActivity> {

}
