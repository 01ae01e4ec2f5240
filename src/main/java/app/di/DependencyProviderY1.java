/*
 * Each get() returns a new SubcomponentBuilderO, created as an inner instance of the held
 * AppComponent.
 */
package app.di;

import inject.InstanceProvider;

public class DependencyProviderY1 implements InstanceProvider {

  public final AppComponent component;

  @Override
  public Object get() {
    return component.new SubcomponentBuilderO(null);
  }

  public DependencyProviderY1(AppComponent component) {
    this.component = component;
  }
}
