/*
 * Each get() call returns a new SubcomponentBuilderV1, created as an inner instance of the held
 * AppComponent.
 */
package app.di;

import inject.InstanceProvider;

public class DependencyProviderS3 implements InstanceProvider {

  public final AppComponent component;

  @Override
  public Object get() {
    return component.new SubcomponentBuilderV1(null);
  }

  public DependencyProviderS3(AppComponent component) {
    this.component = component;
  }
}
