/*
 * Each get() creates a new ChargingStationDetailSubcomponentHolder through the stored
 * AppComponent, so every call returns a distinct holder instance.
 */
package app.di;

import inject.InstanceProvider;

public class ChargingStationDetailSubcomponentProvider implements InstanceProvider {

    public final AppComponent component;

    public ChargingStationDetailSubcomponentProvider(AppComponent component)
    {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ChargingStationDetailSubcomponentHolder();
    }
}
