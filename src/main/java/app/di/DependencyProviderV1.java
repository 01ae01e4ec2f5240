/*
 * Each get() call returns a new SubcomponentBuilderH2, created as an inner instance of the held
 * AppComponent.
 */
package app.di;

import inject.InstanceProvider;

public class DependencyProviderV1 implements InstanceProvider {

  public final AppComponent component;

  @Override
  public Object get() {
    return component.new SubcomponentBuilderH2(null);
  }

  public DependencyProviderV1(AppComponent component) {
    this.component = component;
  }
}
