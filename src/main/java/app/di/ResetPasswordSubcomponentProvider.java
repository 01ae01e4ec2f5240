/*
 * Each get() returns a new ResetPasswordSubcomponentHolder created as an inner object of the
 * stored AppComponent, and holders are not reused.
 */
package app.di;

import inject.InstanceProvider;

public class ResetPasswordSubcomponentProvider implements InstanceProvider {

    public final AppComponent component;

    public ResetPasswordSubcomponentProvider(AppComponent component)
    {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ResetPasswordSubcomponentHolder();
    }
}
