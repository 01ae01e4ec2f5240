package app.di;

/**
 * Module of the injection graph for the app-wide bindings: the shared preferences, the OkHttp
 * logging interceptor and client, Retrofit and its ApiService. The providers in this package
 * (RepositoryProvider, SwitchingProviderR0, NetworkModuleProvider, RetrofitApiProviderZ6) build them
 * and only check that the module is set, so it has no state.
 */
public final class AppModule {

    /**
     * EVApplication passes 6 here; nothing in the graph reads it.
     */
    public AppModule(int unused) {
    }
}
