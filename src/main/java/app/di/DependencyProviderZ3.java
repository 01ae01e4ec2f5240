/*
 * Each get() call returns a new SubcomponentBuilderT1, created as an inner instance of the held
 * AppComponent.
 */
package app.di;

import inject.InstanceProvider;

public class DependencyProviderZ3 implements InstanceProvider {

  public final AppComponent component;

  @Override
  public Object get() {
    return component.new SubcomponentBuilderT1(null);
  }

  public DependencyProviderZ3(AppComponent component) {
    this.component = component;
  }
}
