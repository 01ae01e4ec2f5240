/*
 * Each get() creates a new BookingSummarySubcomponentHolder as an inner object of the stored
 * AppComponent, and nothing is cached here.
 */
package app.di;

import inject.InstanceProvider;

public class BookingSummarySubcomponentProvider implements InstanceProvider {

    public final AppComponent component;

    public BookingSummarySubcomponentProvider(AppComponent component)
    {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new BookingSummarySubcomponentHolder();
    }
}
