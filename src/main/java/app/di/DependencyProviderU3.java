/*
 * Each get() call returns a new SubcomponentBuilderD6, created as an inner instance of the held
 * AppComponent.
 */
package app.di;

import inject.InstanceProvider;

public class DependencyProviderU3 implements InstanceProvider {

  public final AppComponent component;

  @Override
  public Object get() {
    return component.new SubcomponentBuilderD6(null);
  }

  public DependencyProviderU3(AppComponent component) {
    this.component = component;
  }
}
