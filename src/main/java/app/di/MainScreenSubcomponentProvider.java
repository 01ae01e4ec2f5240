/*
 * Each get() returns a new MainScreenSubcomponentHolder created as an inner object of the stored
 * AppComponent, and holders are not reused.
 */
package app.di;

import inject.InstanceProvider;

public class MainScreenSubcomponentProvider implements InstanceProvider {

    public final AppComponent component;

    public MainScreenSubcomponentProvider(AppComponent component)
    {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new MainScreenSubcomponentHolder();
    }
}
