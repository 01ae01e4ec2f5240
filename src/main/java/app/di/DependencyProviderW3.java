/*
 * Each get() call returns a new SubcomponentBuilderL4, created as an inner instance of the held
 * AppComponent.
 */
package app.di;

import inject.InstanceProvider;

public class DependencyProviderW3 implements InstanceProvider {

  public final AppComponent component;

  @Override
  public Object get() {
    return component.new SubcomponentBuilderL4(null);
  }

  public DependencyProviderW3(AppComponent component) {
    this.component = component;
  }
}
