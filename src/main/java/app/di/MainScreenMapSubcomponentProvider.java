/*
 * Each get() returns a new MainScreenMapSubcomponentHolder created as an inner object of the
 * stored AppComponent, and holders are not reused.
 */
package app.di;

import inject.InstanceProvider;

public class MainScreenMapSubcomponentProvider implements InstanceProvider {

    public final AppComponent component;

    public MainScreenMapSubcomponentProvider(AppComponent component)
    {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new MainScreenMapSubcomponentHolder();
    }
}
