/*
 * Each get() call returns a new SubcomponentBuilderV5, created as an inner instance of the held
 * AppComponent.
 */
package app.di;

import inject.InstanceProvider;

public class DependencyProviderV3 implements InstanceProvider {

  public final AppComponent component;

  @Override
  public Object get() {
    return component.new SubcomponentBuilderV5(null);
  }

  public DependencyProviderV3(AppComponent component) {
    this.component = component;
  }
}
