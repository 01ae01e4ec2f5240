/*
 * Each get() call returns a new SubcomponentBuilderX1, created as an inner instance of the held
 * AppComponent.
 */
package app.di;

import inject.InstanceProvider;

public class DependencyProviderZ0 implements InstanceProvider {

  public final AppComponent component;

  @Override
  public Object get() {
    return component.new SubcomponentBuilderX1(null);
  }

  public DependencyProviderZ0(AppComponent component) {
    this.component = component;
  }
}
