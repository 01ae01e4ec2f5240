/*
 * Each get() call returns a new SubcomponentBuilderR0, created as an inner instance of the held
 * AppComponent.
 */
package app.di;

import inject.InstanceProvider;

public class DependencyProviderU0 implements InstanceProvider {

  public final AppComponent component;

  @Override
  public Object get() {
    return component.new SubcomponentBuilderR0(null);
  }

  public DependencyProviderU0(AppComponent component) {
    this.component = component;
  }
}
