/*
 * Each get() returns a new SettingsSubcomponentHolder created as an inner object of the stored
 * AppComponent, and nothing is cached.
 */
package app.di;

import inject.InstanceProvider;

public class SettingsSubcomponentProvider implements InstanceProvider {

    public final AppComponent component;

    public SettingsSubcomponentProvider(AppComponent component)
    {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SettingsSubcomponentHolder();
    }
}
