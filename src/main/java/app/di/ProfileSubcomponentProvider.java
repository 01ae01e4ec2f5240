/*
 * Each get() returns a new ProfileSubcomponentHolder created as an inner object of the stored
 * AppComponent, and nothing is cached.
 */
package app.di;

import inject.InstanceProvider;

public class ProfileSubcomponentProvider implements InstanceProvider {

    public final AppComponent component;

    public ProfileSubcomponentProvider(AppComponent component)
    {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ProfileSubcomponentHolder();
    }
}
