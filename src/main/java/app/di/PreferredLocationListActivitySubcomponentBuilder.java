/*
 * Declares the Dagger Android injector builder for PreferredLocationListActivity, adding nothing
 * to AndroidInjector.Builder.
 */
package app.di;

import com.melnoto.evapp.features.preferredlocationlist.PreferredLocationListActivity;
import dagger.android.AndroidInjector;

public abstract class PreferredLocationListActivitySubcomponentBuilder extends
    AndroidInjector.Builder<PreferredLocationListActivity> {

}
