package app.di;

import com.melnoto.evapp.features.prileria.PrileRiaActivity;

import dagger.android.AndroidInjector;

/**
 * Dagger Android injector builder for PrileRiaActivity; declares no members.
 */
public abstract class PrileRiaSubcomponentBuilder extends AndroidInjector.Builder<PrileRiaActivity> {

}
