/*
 * Each get() call returns a new SubcomponentBuilderN0, created as an inner instance of the held
 * AppComponent.
 */
package app.di;

import inject.InstanceProvider;

public class DependencyProviderS2 implements InstanceProvider {

  public final AppComponent component;

  @Override
  public Object get() {
    return component.new SubcomponentBuilderN0(null);
  }

  public DependencyProviderS2(AppComponent component) {
    this.component = component;
  }
}
