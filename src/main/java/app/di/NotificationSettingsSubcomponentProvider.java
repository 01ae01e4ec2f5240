/*
 * Each get() creates a new NotificationSettingsSubcomponentHolder through the stored AppComponent,
 * so every call returns a distinct holder instance.
 */
package app.di;

import inject.InstanceProvider;

public class NotificationSettingsSubcomponentProvider implements InstanceProvider {

    public final AppComponent component;

    public NotificationSettingsSubcomponentProvider(AppComponent component)
    {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new NotificationSettingsSubcomponentHolder();
    }
}
