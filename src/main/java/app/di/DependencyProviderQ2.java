/*
 * Each get() call returns a new SubcomponentBuilderD4, created as an inner instance of the held
 * AppComponent.
 */
package app.di;

import inject.InstanceProvider;

public class DependencyProviderQ2 implements InstanceProvider {

  public final AppComponent component;

  @Override
  public Object get() {
    return component.new SubcomponentBuilderD4(null);
  }

  public DependencyProviderQ2(AppComponent component) {
    this.component = component;
  }
}
