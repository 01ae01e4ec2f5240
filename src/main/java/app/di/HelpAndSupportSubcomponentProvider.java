/*
 * Each get() returns a new HelpAndSupportSubcomponentHolder created as an inner object of the
 * stored AppComponent, and holders are not reused.
 */
package app.di;

import inject.InstanceProvider;

public class HelpAndSupportSubcomponentProvider implements InstanceProvider {

    public final AppComponent component;

    public HelpAndSupportSubcomponentProvider(AppComponent component)
    {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new HelpAndSupportSubcomponentHolder();
    }
}
