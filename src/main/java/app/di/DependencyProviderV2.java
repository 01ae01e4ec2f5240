/*
 * Each get() call returns a new SubcomponentBuilderV0, created as an inner instance of the held
 * AppComponent.
 */
package app.di;

import inject.InstanceProvider;

public class DependencyProviderV2 implements InstanceProvider {

  public final AppComponent component;

  @Override
  public Object get() {
    return component.new SubcomponentBuilderV0(null);
  }

  public DependencyProviderV2(AppComponent component) {
    this.component = component;
  }
}
