/*
 * Each get() returns a new ActionBottomSheetSubcomponentHolder created through the stored
 * AppComponent, so every call yields a distinct holder.
 */
package app.di;

import inject.InstanceProvider;

public class ActionBottomSheetSubcomponentProvider implements InstanceProvider {

    public final AppComponent component;

    public ActionBottomSheetSubcomponentProvider(AppComponent component)
    {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ActionBottomSheetSubcomponentHolder();
    }
}
