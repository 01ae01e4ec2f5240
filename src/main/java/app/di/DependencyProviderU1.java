/*
 * Each get() returns a new SubcomponentBuilderA, created as an inner instance of the held
 * AppComponent.
 */
package app.di;

import inject.InstanceProvider;

public class DependencyProviderU1 implements InstanceProvider {

  public final AppComponent component;

  @Override
  public Object get() {
    return component.new SubcomponentBuilderA(null);
  }

  public DependencyProviderU1(AppComponent component) {
    this.component = component;
  }
}
