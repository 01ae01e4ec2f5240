/*
 * Each get() call returns a new SubcomponentBuilderN1, created as an inner instance of the held
 * AppComponent.
 */
package app.di;

import inject.InstanceProvider;

public class DependencyProviderS0 implements InstanceProvider {

  public final AppComponent component;

  @Override
  public Object get() {
    return component.new SubcomponentBuilderN1(null);
  }

  public DependencyProviderS0(AppComponent component) {
    this.component = component;
  }
}
