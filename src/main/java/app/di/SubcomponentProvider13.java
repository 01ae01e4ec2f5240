package app.di;

import inject.Provider;

/**
 * Supplies a new subcomponent builder of the {@link AppComponent}.
 */
public class SubcomponentProvider13 implements Provider {

  public final AppComponent component;

  public SubcomponentProvider13(
      AppComponent component) {

      this.component = component;

  }

  @Override
  public Object get() {
    // Each call makes a new builder tied to this component instance.
    return component.new SubcomponentBuilder13();
  }
}
