/*
 * Each get() call returns a new SubcomponentBuilderD1, created as an inner instance of the held
 * AppComponent.
 */
package app.di;

import inject.InstanceProvider;

public class DependencyProviderU2 implements InstanceProvider {

  public final AppComponent component;

  @Override
  public Object get() {
    return component.new SubcomponentBuilderD1(null);
  }

  public DependencyProviderU2(AppComponent component) {
    this.component = component;
  }
}
