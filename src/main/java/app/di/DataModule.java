package app.di;

/**
 * Module of the injection graph for the session store, the repositories and the view models
 * (bound in CoreBindings and AppComponent); it has no state.
 */
public final class DataModule {
}
