/*
 * Each get() returns a new ChargerSubcomponentHolder created as an inner object of the stored
 * AppComponent, and nothing is cached.
 */
package app.di;

import inject.InstanceProvider;

public class ChargerSubcomponentProvider implements InstanceProvider {

    public final AppComponent component;

    public ChargerSubcomponentProvider(AppComponent component)
    {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ChargerSubcomponentHolder();
    }
}
