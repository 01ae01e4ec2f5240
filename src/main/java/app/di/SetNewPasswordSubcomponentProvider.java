/*
 * Each get() returns a new SetNewPasswordSubcomponentHolder created as an inner object of the
 * stored AppComponent, and holders are not reused.
 */
package app.di;

import inject.InstanceProvider;

public class SetNewPasswordSubcomponentProvider implements InstanceProvider {

    public final AppComponent component;

    public SetNewPasswordSubcomponentProvider(AppComponent component)
    {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SetNewPasswordSubcomponentHolder();
    }
}
