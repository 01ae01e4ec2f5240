/*
 * Each get() call returns a new SubcomponentBuilderL2, created as an inner instance of the held
 * AppComponent.
 */
package app.di;

import inject.InstanceProvider;

public class DependencyProviderZ2 implements InstanceProvider {

  public final AppComponent component;

  @Override
  public Object get() {
    return component.new SubcomponentBuilderL2(null);
  }

  public DependencyProviderZ2(AppComponent component) {
    this.component = component;
  }
}
