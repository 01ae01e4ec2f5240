/*
 * Each get() returns a new ReviewSubcomponentHolder created as an inner object of the stored
 * AppComponent, and nothing is cached.
 */
package app.di;

import inject.InstanceProvider;

public class ReviewSubcomponentProvider implements InstanceProvider {

    public final AppComponent component;

    public ReviewSubcomponentProvider(AppComponent component)
    {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ReviewSubcomponentHolder();
    }
}
