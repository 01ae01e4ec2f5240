/*
 * Each get() call returns a new SubcomponentBuilderV4, created as an inner instance of the held
 * AppComponent.
 */
package app.di;

import inject.InstanceProvider;

public class DependencyProviderT2 implements InstanceProvider {

  public final AppComponent component;

  @Override
  public Object get() {
    return component.new SubcomponentBuilderV4(null);
  }

  public DependencyProviderT2(AppComponent component) {
    this.component = component;
  }
}
