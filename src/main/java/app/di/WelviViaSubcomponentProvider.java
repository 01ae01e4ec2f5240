package app.di;

import inject.InstanceProvider;

/**
 * Each get() returns a new WelviViaSubcomponentHolder tied to this component instance.
 */
public class WelviViaSubcomponentProvider implements InstanceProvider {

    public final AppComponent component;

    public WelviViaSubcomponentProvider(AppComponent component)
    {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new WelviViaSubcomponentHolder();
    }
}
