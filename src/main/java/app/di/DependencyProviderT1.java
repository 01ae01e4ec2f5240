/*
 * Each get() call returns a new SubcomponentBuilderD3, created as an inner instance of the held
 * AppComponent.
 */
package app.di;

import inject.InstanceProvider;

public class DependencyProviderT1 implements InstanceProvider {

  public final AppComponent component;

  @Override
  public Object get() {
    return component.new SubcomponentBuilderD3(null);
  }

  public DependencyProviderT1(AppComponent component) {
    this.component = component;
  }
}
