/*
 * Each get() call returns a new SubcomponentBuilderT6, created as an inner instance of the held
 * AppComponent.
 */
package app.di;

import inject.InstanceProvider;

public class DependencyProviderZ1 implements InstanceProvider {

  public final AppComponent component;

  @Override
  public Object get() {
    return component.new SubcomponentBuilderT6(null);
  }

  public DependencyProviderZ1(AppComponent component) {
    this.component = component;
  }
}
