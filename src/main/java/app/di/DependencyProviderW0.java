/*
 * Each get() call returns a new SubcomponentBuilderP2, created as an inner instance of the held
 * AppComponent.
 */
package app.di;

import inject.InstanceProvider;

public class DependencyProviderW0 implements InstanceProvider {

  public final AppComponent component;

  @Override
  public Object get() {
    return component.new SubcomponentBuilderP2(null);
  }

  public DependencyProviderW0(AppComponent component) {
    this.component = component;
  }
}
