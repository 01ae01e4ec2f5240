/*
 * Each get() call returns a new SubcomponentBuilderL1, created as an inner instance of the held
 * AppComponent.
 */
package app.di;

import inject.InstanceProvider;

public class DependencyProviderR3 implements InstanceProvider {

  public final AppComponent component;

  @Override
  public Object get() {
    return component.new SubcomponentBuilderL1(null);
  }

  public DependencyProviderR3(AppComponent component) {
    this.component = component;
  }
}
