/*
 * Dagger Android injector builder for NotificationSettingsFragment; it adds no members beyond the
 * inherited builder.
 */
package app.di;

import dagger.android.AndroidInjector;
import notificationsettings.NotificationSettingsFragment;

public abstract class NotificationSettingsFragmentSubcomponentBuilder extends AndroidInjector.Builder<NotificationSettingsFragment> {

}
