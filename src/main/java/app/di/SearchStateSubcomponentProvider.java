/*
 * Each get() returns a new SearchStateSubcomponentHolder created as an inner object of the stored
 * AppComponent, and holders are not reused.
 */
package app.di;

import inject.InstanceProvider;

public class SearchStateSubcomponentProvider implements InstanceProvider {

    public final AppComponent component;

    public SearchStateSubcomponentProvider(AppComponent component)
    {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SearchStateSubcomponentHolder();
    }
}
