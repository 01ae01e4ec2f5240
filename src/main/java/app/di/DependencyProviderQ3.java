/*
 * Each get() call returns a new SubcomponentBuilderB2, created as an inner instance of the held
 * AppComponent.
 */
package app.di;

import inject.InstanceProvider;

public class DependencyProviderQ3 implements InstanceProvider {

  public final AppComponent component;

  @Override
  public Object get() {
    return component.new SubcomponentBuilderB2(null);
  }

  public DependencyProviderQ3(AppComponent component) {
    this.component = component;
  }
}
