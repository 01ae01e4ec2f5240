/*
 * Each get() call returns a new SubcomponentBuilderZ2, created as an inner instance of the held
 * AppComponent.
 */
package app.di;

import inject.InstanceProvider;

public class DependencyProviderX0 implements InstanceProvider {

  public final AppComponent component;

  @Override
  public Object get() {
    return component.new SubcomponentBuilderZ2(null);
  }

  public DependencyProviderX0(AppComponent component) {
    this.component = component;
  }
}
