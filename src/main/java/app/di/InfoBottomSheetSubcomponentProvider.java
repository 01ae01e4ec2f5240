/*
 * Each get() returns a new InfoBottomSheetSubcomponentHolder created as an inner object of the
 * stored AppComponent, and holders are not reused.
 */
package app.di;

import inject.InstanceProvider;

public class InfoBottomSheetSubcomponentProvider implements InstanceProvider {

    public final AppComponent component;

    public InfoBottomSheetSubcomponentProvider(AppComponent component)
    {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new InfoBottomSheetSubcomponentHolder();
    }
}
