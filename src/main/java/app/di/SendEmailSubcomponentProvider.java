/*
 * Each get() returns a new SendEmailSubcomponentHolder created as an inner object of the stored
 * AppComponent, and holders are not reused.
 */
package app.di;

import inject.InstanceProvider;

public class SendEmailSubcomponentProvider implements InstanceProvider {

    public final AppComponent component;

    public SendEmailSubcomponentProvider(AppComponent component)
    {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SendEmailSubcomponentHolder();
    }
}
