/*
 * Each get() call returns a new SubcomponentBuilderZ0, created as an inner instance of the held
 * AppComponent.
 */
package app.di;

import inject.InstanceProvider;

public class DependencyProviderV0 implements InstanceProvider {

  public final AppComponent component;

  @Override
  public Object get() {
    return component.new SubcomponentBuilderZ0(null);
  }

  public DependencyProviderV0(AppComponent component) {
    this.component = component;
  }
}
