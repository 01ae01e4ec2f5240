package app.di;

import inject.InstanceProvider;

/**
 * Each get() returns a new PrileRiaSubcomponentHolder tied to this component instance.
 */
public class PrileRiaSubcomponentProvider implements InstanceProvider {

    public final AppComponent component;

    public PrileRiaSubcomponentProvider(AppComponent component)
    {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new PrileRiaSubcomponentHolder();
    }
}
