/*
 * Each get() creates a new RegistrationActivitySubcomponentHolder through the stored AppComponent,
 * so every call returns a distinct holder instance.
 */
package app.di;

import inject.InstanceProvider;

public class RegistrationActivitySubcomponentProvider implements InstanceProvider {

    public final AppComponent component;

    public RegistrationActivitySubcomponentProvider(AppComponent component)
    {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new RegistrationActivitySubcomponentHolder();
    }
}
