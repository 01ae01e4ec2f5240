/*
 * Dagger Android injector builder for SetNewPasswordActivity; it adds no members beyond the
 * inherited builder.
 */
package app.di;

import com.melnoto.evapp.features.registration.SetNewPasswordActivity;

import dagger.android.AndroidInjector;

public abstract class SetNewPasswordSubcomponentBuilder extends AndroidInjector.Builder<SetNewPasswordActivity> {

}
