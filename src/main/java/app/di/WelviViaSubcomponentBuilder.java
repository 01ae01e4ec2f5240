package app.di;

import com.melnoto.evapp.features.welvivia.WelviViaActivity;

import dagger.android.AndroidInjector;

/**
 * Dagger Android injector builder for WelviViaActivity; declares no members.
 */
public abstract class WelviViaSubcomponentBuilder extends AndroidInjector.Builder<WelviViaActivity> {

}
