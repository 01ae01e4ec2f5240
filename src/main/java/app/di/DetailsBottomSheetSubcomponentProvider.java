/*
 * Each get() creates a new DetailsBottomSheetSubcomponentHolder through the stored AppComponent,
 * so every call returns a distinct holder instance.
 */
package app.di;

import inject.InstanceProvider;

public class DetailsBottomSheetSubcomponentProvider implements InstanceProvider {

    public final AppComponent component;

    public DetailsBottomSheetSubcomponentProvider(AppComponent component)
    {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new DetailsBottomSheetSubcomponentHolder();
    }
}
