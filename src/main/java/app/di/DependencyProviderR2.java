/*
 * Each get() returns a new SubcomponentBuilderC, created as an inner instance of the held
 * AppComponent.
 */
package app.di;

import inject.InstanceProvider;

public class DependencyProviderR2 implements InstanceProvider {

  public final AppComponent component;

  @Override
  public Object get() {
    return component.new SubcomponentBuilderC(null);
  }

  public DependencyProviderR2(AppComponent component) {
    this.component = component;
  }
}
