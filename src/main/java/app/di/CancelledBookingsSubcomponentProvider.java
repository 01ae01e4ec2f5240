/*
 * Each get() creates a new CancelledBookingsSubcomponentHolder bound to the AppComponent passed to
 * the constructor, so no two calls share one.
 */
package app.di;

import inject.InstanceProvider;

public class CancelledBookingsSubcomponentProvider implements InstanceProvider {

    public final AppComponent component;

    public CancelledBookingsSubcomponentProvider(AppComponent component)
    {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new CancelledBookingsSubcomponentHolder();
    }
}
