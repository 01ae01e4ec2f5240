package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import api.AuthInterceptor;
import api.HobsSyncService;
import app.prefs.SessionStore;
import app.prefs.SessionStoreImpl;
import dagger.internal.DoubleCheck;
import inject.InstanceProvider;
import javax.inject.Provider;
import modules.CoreModule;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import security.PreferenceEncryptor;
import services.CoreService;

/**
 * The app-wide bindings of the injection graph, made once per graph from the builder's modules and
 * shared by every screen injector of {@link AppComponent}. Marked "singleton" means one instance per
 * graph (dagger.internal.DoubleCheck); the rest build a new object on each get().
 * A binding for a repository or service that more than one screen needs goes in the repositories
 * section below (see /work/tools/DI-RECIPE.md).
 */
public abstract class CoreBindings {

    final Context appContext;
    final AppModule appModule;
    final DataModule dataModule;
    final CoreModule coreModule = new CoreModule();

    // ---- context, preferences, session ----
    final InstanceProvider<Context> contextProvider;
    /** The "EV Shared Preference" file (RepositoryProvider id 21). */
    final Provider<SharedPreferences> sharedPreferencesProvider;
    /** singleton */
    final Provider<PreferenceEncryptor> preferenceEncryptorProvider;
    /** singleton SessionStoreImpl, bound as SessionStore (RepositoryProvider id 22). */
    final Provider<SessionStore> sessionStoreProvider;

    // ---- network ----
    final InstanceProvider<CoreService> coreServiceProvider;
    final InstanceProvider<HttpLoggingInterceptor> loggingInterceptorProvider;
    final InstanceProvider<AuthInterceptor> authInterceptorProvider;
    /** singleton */
    final InstanceProvider<OkHttpClient> okHttpClientProvider;
    /** singleton */
    final InstanceProvider<Retrofit> retrofitProvider;
    /** singleton: the Retrofit service every repository calls. */
    final InstanceProvider<HobsSyncService> apiServiceProvider;

    // ---- repositories and services ----

    @SuppressWarnings({"unchecked", "rawtypes"})
    CoreBindings(Context appContext, AppModule appModule, DataModule dataModule) {
        this.appContext = appContext;
        this.appModule = appModule;
        this.dataModule = dataModule;

        contextProvider = () -> this.appContext;
        sharedPreferencesProvider = (Provider) new RepositoryProvider(appModule, contextProvider, 21);
        preferenceEncryptorProvider = singleton(() -> new PreferenceEncryptor(contextProvider.get()));
        Provider<SessionStoreImpl> sessionStoreImplProvider = singleton(
                () -> new SessionStoreImpl(sharedPreferencesProvider.get(), preferenceEncryptorProvider.get()));
        sessionStoreProvider = (Provider) new RepositoryProvider(appModule, sessionStoreImplProvider, 22);

        coreServiceProvider = new SwitchingProviderR0(coreModule);
        loggingInterceptorProvider = new SwitchingProviderR0(appModule);
        authInterceptorProvider = new NetworkModuleProvider(appModule, contextProvider, sessionStoreProvider::get, 1);
        okHttpClientProvider = singleton(new NetworkModuleProvider(appModule, authInterceptorProvider, loggingInterceptorProvider, 0));
        retrofitProvider = singleton(new RetrofitApiProviderZ6(appModule, okHttpClientProvider, 1));
        apiServiceProvider = singleton(new RetrofitApiProviderZ6(appModule, retrofitProvider, 0));
    }

    /** One instance per graph: the first get() builds it, later ones return the same object. */
    @SuppressWarnings("unchecked")
    static <T> InstanceProvider<T> singleton(Provider<? extends T> provider) {
        Provider<T> once = DoubleCheck.provider((Provider<T>) provider);
        return once::get;
    }
}
