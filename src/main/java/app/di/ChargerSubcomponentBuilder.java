/*
 * Dagger Android injector builder for ChargerActivity, adding no members of its own.
 */
package app.di;

import com.melnoto.evapp.features.charger.ChargerActivity;

import dagger.android.AndroidInjector;

public abstract class ChargerSubcomponentBuilder extends AndroidInjector.Builder<ChargerActivity> {

}
