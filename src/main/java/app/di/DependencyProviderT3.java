/*
 * Each get() call returns a new SubcomponentBuilderF3, created as an inner instance of the held
 * AppComponent.
 */
package app.di;

import inject.InstanceProvider;

public class DependencyProviderT3 implements InstanceProvider {

  public final AppComponent component;

  @Override
  public Object get() {
    return component.new SubcomponentBuilderF3(null);
  }

  public DependencyProviderT3(AppComponent component) {
    this.component = component;
  }
}
