/*
 * Each get() builds a fresh AccountSubcomponentHolder as an inner object of the stored
 * AppComponent, and nothing is cached between calls.
 */
package app.di;

import inject.InstanceProvider;

public class AccountSubcomponentProvider implements InstanceProvider {

    public final AppComponent component;

    public AccountSubcomponentProvider(AppComponent component)
    {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new AccountSubcomponentHolder();
    }
}
