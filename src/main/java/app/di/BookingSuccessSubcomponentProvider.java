/*
 * Each get() returns a new BookingSuccessSubcomponentHolder created through the stored
 * AppComponent, so separate calls yield separate holders.
 */
package app.di;

import inject.InstanceProvider;

public class BookingSuccessSubcomponentProvider implements InstanceProvider {

    public final AppComponent component;

    public BookingSuccessSubcomponentProvider(AppComponent component)
    {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new BookingSuccessSubcomponentHolder();
    }
}
