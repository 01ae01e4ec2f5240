/*
 * Each get() call returns a new SubcomponentBuilderF6, created as an inner instance of the held
 * AppComponent.
 */
package app.di;

import inject.InstanceProvider;

public class DependencyProviderY2 implements InstanceProvider {

  public final AppComponent component;

  @Override
  public Object get() {
    return component.new SubcomponentBuilderF6(null);
  }

  public DependencyProviderY2(AppComponent component) {
    this.component = component;
  }
}
