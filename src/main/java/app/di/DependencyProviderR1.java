/*
 * Each get() call returns a new SubcomponentBuilderH5, created as an inner instance of the held
 * AppComponent.
 */
package app.di;

import inject.InstanceProvider;

public class DependencyProviderR1 implements InstanceProvider {

  public final AppComponent component;

  @Override
  public Object get() {
    return component.new SubcomponentBuilderH5(null);
  }

  public DependencyProviderR1(AppComponent component) {
    this.component = component;
  }
}
