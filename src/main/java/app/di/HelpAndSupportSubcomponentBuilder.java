/*
 * Dagger Android injector builder for HelpAndSupportActivity; it adds no members beyond the
 * inherited builder.
 */
package app.di;

import com.melnoto.evapp.features.help.HelpAndSupportActivity;

import dagger.android.AndroidInjector;

public abstract class HelpAndSupportSubcomponentBuilder extends AndroidInjector.Builder<HelpAndSupportActivity> {

}
