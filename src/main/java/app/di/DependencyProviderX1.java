/*
 * Each get() call returns a new SubcomponentBuilderB5, created as an inner instance of the held
 * AppComponent.
 */
package app.di;

import inject.InstanceProvider;

public class DependencyProviderX1 implements InstanceProvider {

  public final AppComponent component;

  @Override
  public Object get() {
    return component.new SubcomponentBuilderB5(null);
  }

  public DependencyProviderX1(AppComponent component) {
    this.component = component;
  }
}
