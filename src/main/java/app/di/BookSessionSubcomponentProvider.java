/*
 * Each get() returns a new BookSessionSubcomponentHolder created as an inner object of the stored
 * AppComponent, and holders are not reused.
 */
package app.di;

import inject.InstanceProvider;

public class BookSessionSubcomponentProvider implements InstanceProvider {

    public final AppComponent component;

    public BookSessionSubcomponentProvider(AppComponent component)
    {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new BookSessionSubcomponentHolder();
    }
}
