/*
 * Each get() returns a new SetScheduleSubcomponentHolder created as an inner object of the stored
 * AppComponent, and holders are not reused.
 */
package app.di;

import inject.InstanceProvider;

public class SetScheduleSubcomponentProvider implements InstanceProvider {

    public final AppComponent component;

    public SetScheduleSubcomponentProvider(AppComponent component)
    {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SetScheduleSubcomponentHolder();
    }
}
