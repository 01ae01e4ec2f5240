/*
 * Each get() returns a new SubcomponentBuilderI, created as an inner instance of the held
 * AppComponent.
 */
package app.di;

import inject.InstanceProvider;

public class DependencyProviderX3 implements InstanceProvider {

  public final AppComponent component;

  @Override
  public Object get() {
    return component.new SubcomponentBuilderI(null);
  }

  public DependencyProviderX3(AppComponent component) {
    this.component = component;
  }
}
