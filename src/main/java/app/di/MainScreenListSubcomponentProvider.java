/*
 * Each get() returns a new MainScreenListSubcomponentHolder created as an inner object of the
 * stored AppComponent, and holders are not reused.
 */
package app.di;

import inject.InstanceProvider;

public class MainScreenListSubcomponentProvider implements InstanceProvider {

    public final AppComponent component;

    public MainScreenListSubcomponentProvider(AppComponent component)
    {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new MainScreenListSubcomponentHolder();
    }
}
