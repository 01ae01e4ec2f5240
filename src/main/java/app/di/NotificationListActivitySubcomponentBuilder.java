package app.di;

import com.melnoto.evapp.features.messaging.NotificationListActivity;
import dagger.android.AndroidInjector;

/**
 * Builder of the Android injector for {@link NotificationListActivity}.
 */
public abstract class NotificationListActivitySubcomponentBuilder extends AndroidInjector.Builder<NotificationListActivity> {

}
