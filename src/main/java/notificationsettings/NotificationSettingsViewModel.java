package notificationsettings;

import base.ui.BaseViewModel;

/**
 * The notification settings screen's view model. The screen reads and changes only the system's
 * notification setting for this app, so it needs no repository; it is built with no arguments
 * (booking.SwitchingProvider id 24).
 */
public final class NotificationSettingsViewModel extends BaseViewModel {
}
