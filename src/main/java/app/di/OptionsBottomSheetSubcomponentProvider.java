/*
 * Each get() creates a new OptionsBottomSheetSubcomponentHolder through the stored AppComponent,
 * so every call returns a distinct holder instance.
 */
package app.di;

import inject.InstanceProvider;

public class OptionsBottomSheetSubcomponentProvider implements InstanceProvider {

    public final AppComponent component;

    public OptionsBottomSheetSubcomponentProvider(AppComponent component)
    {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new OptionsBottomSheetSubcomponentHolder();
    }
}
