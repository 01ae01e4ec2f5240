/*
 * Dagger Android injector builder for ResetPasswordActivity; it adds no members beyond the
 * inherited builder.
 */
package app.di;

import com.melnoto.evapp.features.profilemanagement.ResetPasswordActivity;

import dagger.android.AndroidInjector;

public abstract class ResetPasswordSubcomponentBuilder extends AndroidInjector.Builder<ResetPasswordActivity> {

}
