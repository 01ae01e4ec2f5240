/*
 * Each get() call returns a new SubcomponentBuilderP5, created as an inner instance of the held
 * AppComponent.
 */
package app.di;

import inject.InstanceProvider;

public class DependencyProviderY0 implements InstanceProvider {

  public final AppComponent component;

  @Override
  public Object get() {
    return component.new SubcomponentBuilderP5(null);
  }

  public DependencyProviderY0(AppComponent component) {
    this.component = component;
  }
}
