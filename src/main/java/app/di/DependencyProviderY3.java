/*
 * Each get() call returns a new SubcomponentBuilderX2, created as an inner instance of the held
 * AppComponent.
 */
package app.di;

import inject.InstanceProvider;

public class DependencyProviderY3 implements InstanceProvider {

  public final AppComponent component;

  @Override
  public Object get() {
    return component.new SubcomponentBuilderX2(null);
  }

  public DependencyProviderY3(AppComponent component) {
    this.component = component;
  }
}
