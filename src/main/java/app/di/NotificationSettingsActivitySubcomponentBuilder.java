/*
 * Declares the Dagger Android injector builder for NotificationSettingsActivity, adding nothing to
 * AndroidInjector.Builder.
 */
package app.di;

import com.melnoto.evapp.features.notificationsettings.NotificationSettingsActivity;
import dagger.android.AndroidInjector;

public abstract class NotificationSettingsActivitySubcomponentBuilder extends
    AndroidInjector.Builder<NotificationSettingsActivity> {

}
