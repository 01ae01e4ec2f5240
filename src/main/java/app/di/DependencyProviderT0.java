/*
 * Each get() call returns a new SubcomponentBuilderF5, created as an inner instance of the held
 * AppComponent.
 */
package app.di;

import inject.InstanceProvider;

public class DependencyProviderT0 implements InstanceProvider {

  public final AppComponent component;

  @Override
  public Object get() {
    return component.new SubcomponentBuilderF5(null);
  }

  public DependencyProviderT0(AppComponent component) {
    this.component = component;
  }
}
