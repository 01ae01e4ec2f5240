/*
 * Dagger Android injector builder for SendEmailActivity, adding no members of its own.
 */
package app.di;

import com.melnoto.evapp.features.help.SendEmailActivity;

import dagger.android.AndroidInjector;

public abstract class SendEmailSubcomponentBuilder extends AndroidInjector.Builder<SendEmailActivity> {

}
