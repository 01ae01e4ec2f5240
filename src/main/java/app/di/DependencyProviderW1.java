/*
 * Each get() call returns a new SubcomponentBuilderV2, created as an inner instance of the held
 * AppComponent.
 */
package app.di;

import inject.InstanceProvider;

public class DependencyProviderW1 implements InstanceProvider {

  public final AppComponent component;

  @Override
  public Object get() {
    return component.new SubcomponentBuilderV2(null);
  }

  public DependencyProviderW1(AppComponent component) {
    this.component = component;
  }
}
