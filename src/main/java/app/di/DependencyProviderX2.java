/*
 * Each get() call returns a new SubcomponentBuilderZ3, created as an inner instance of the held
 * AppComponent.
 */
package app.di;

import inject.InstanceProvider;

public class DependencyProviderX2 implements InstanceProvider {

  public final AppComponent component;

  @Override
  public Object get() {
    return component.new SubcomponentBuilderZ3(null);
  }

  public DependencyProviderX2(AppComponent component) {
    this.component = component;
  }
}
