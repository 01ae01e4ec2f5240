/*
 * Each get() call returns a new SubcomponentBuilderT5, created as an inner instance of the held
 * AppComponent.
 */
package app.di;

import inject.InstanceProvider;

public class DependencyProviderS1 implements InstanceProvider {

  public final AppComponent component;

  @Override
  public Object get() {
    return component.new SubcomponentBuilderT5(null);
  }

  public DependencyProviderS1(AppComponent component) {
    this.component = component;
  }
}
