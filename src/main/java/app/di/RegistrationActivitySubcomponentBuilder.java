/*
 * Dagger Android injector builder for RegistrationActivity; it adds no members beyond the
 * inherited builder.
 */
package app.di;

import com.melnoto.evapp.features.registration.RegistrationActivity;

import dagger.android.AndroidInjector;

public abstract class RegistrationActivitySubcomponentBuilder extends AndroidInjector.Builder<RegistrationActivity> {

}
