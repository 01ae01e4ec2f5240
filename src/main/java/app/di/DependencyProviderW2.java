/*
 * Each get() call returns a new SubcomponentBuilderL5, created as an inner instance of the held
 * AppComponent.
 */
package app.di;

import inject.InstanceProvider;

public class DependencyProviderW2 implements InstanceProvider {

  public final AppComponent component;

  @Override
  public Object get() {
    return component.new SubcomponentBuilderL5(null);
  }

  public DependencyProviderW2(AppComponent component) {
    this.component = component;
  }
}
