/*
 * Builds networking objects on demand, and switchId chooses whether get() returns an OkHttpClient
 * or an AuthInterceptor. Both id paths read the same two stored providers, but they expect
 * different value types from them. The id and the providers passed to the constructor must
 * therefore agree. Each get() call builds a new object and pulls fresh values from the providers,
 * and nothing is cached.
 */
package app.di;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import api.AuthInterceptor;
import inject.InstanceProvider;
import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import app.prefs.SessionStore;

public final class NetworkModuleProvider implements InstanceProvider {
    public final int switchId;
    public final AppModule module;
    /**
     * Typed for the id-0 use; the default branch reads it through a raw reference and casts its
     * value to Context.
     */
    public final InstanceProvider<AuthInterceptor> repositoryProvider;
    /**
     * Likewise typed for id 0; in the default branch its value is cast to SessionStore.
     */
    public final InstanceProvider<HttpLoggingInterceptor> interceptorProvider;

    /**
     * Both providers are stored unchecked. For id 0, pass the AuthInterceptor provider, then the
     * logging interceptor provider. For other ids, pass the Context provider, then the
     * SessionStore provider.
     */
    public NetworkModuleProvider(AppModule module, InstanceProvider loggingProvider, InstanceProvider securityProvider, int i) {
        this.switchId = i;
        // Both branches store the same three values, so the id does not change what the
        // constructor keeps.
        if (i != 1) {
            this.module = module;
            this.repositoryProvider = loggingProvider;
            this.interceptorProvider = securityProvider;
        } else {
            this.module = module;
            this.repositoryProvider = loggingProvider;
            this.interceptorProvider = securityProvider;
        }
    }

    // 0 builds the HTTP client, any other id builds the auth interceptor.
    @Override
    public Object get() {
        switch (this.switchId) {
            case 0: {
                AuthInterceptor interceptor = this.repositoryProvider.get();
                HttpLoggingInterceptor httpLoggingInterceptor = this.interceptorProvider.get();
                OkHttpClient client;
                // The environment string is compared case-insensitively to uat, pre_prod and prod,
                // and a match with any of them selects the certificate-pinned client in the else
                // branch.
                if (!"prod".equalsIgnoreCase("uat") && !"prod".equalsIgnoreCase("pre_prod")
                        && !"prod".equalsIgnoreCase("prod")) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    TimeUnit timeUnit = TimeUnit.SECONDS;
                    builder.connectTimeout(60L, timeUnit);
                    builder.readTimeout(60L, timeUnit);
                    builder.writeTimeout(60L, timeUnit);
                    // OkHttp runs application interceptors in the order they are added, so the
                    // logging interceptor sees each request before the auth interceptor handles
                    // it, and sees the response after it.
                    builder.addInterceptor(httpLoggingInterceptor);
                    builder.addInterceptor(interceptor);
                    client = builder.build();
                } else {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    TimeUnit timeUnit = TimeUnit.SECONDS;
                    builder.connectTimeout(60L, timeUnit);
                    builder.readTimeout(60L, timeUnit);
                    builder.writeTimeout(60L, timeUnit);
                    builder.addInterceptor(httpLoggingInterceptor);
                    // Several pins for one host are accepted if any one of them matches a
                    // certificate in the server's chain. A connection whose chain matches none
                    // fails with SSLPeerUnverifiedException, and hosts not listed are not pinned.
                    CertificatePinner.Builder pinnerBuilder = new CertificatePinner.Builder();
                    pinnerBuilder.add("api.example", "sha256/gp233Zq16Jv/Ni9cApZy1o1T2RiWAXxZjBvpCUl6VDs=");
                    pinnerBuilder.add("api.example", "sha256/LAILdqOHSVOpG63HRgxZ7rA0URmSLZEeXE4u2gmROlc=");
                    pinnerBuilder.add("api.example", "sha256/r/mIkG3eEpVdm+u/ko/cwxzOMo1bk4TyHIlByibiA5E=");
                    pinnerBuilder.add("api.example", "sha256/47DEQpj8HBSa+/TImW+5JCeuQeRkm5NMpJWZG3hSuFU=");
                    pinnerBuilder.add("api.example", "sha256/GWeJcoJk9ngz62AhVkPL/YFb3d11ujK13lI1mH3rerk=");
                    pinnerBuilder.add("api.example", "sha256/KG7vjtzohDtJjBZreRf7YAZ4JTZ5vl6EGyf4z3zvqBY=");
                    pinnerBuilder.add("api.example", "sha256/5kJvNEMw0KjrCAu7eXY5HZdvyCS13BbA0VJG1RSP91w=");
                    pinnerBuilder.add("api.example", "sha256/9bQd2QsEehggWOGQ46a/iPssVFIO5T+mmK5mqPB8tAo=");
                    builder.certificatePinner(pinnerBuilder.build());
                    builder.addInterceptor(interceptor);
                    client = builder.build();
                }
                return client;
            }
            default: {
                InstanceProvider contextProvider = this.repositoryProvider;
                InstanceProvider sharedPreferenceRepositoryProvider = this.interceptorProvider;
                // These casts throw ClassCastException if the providers were not given in the
                // Context, then SessionStore, order that this branch expects.
                Context context = (Context) contextProvider.get();
                SessionStore sharedPreferenceRepository = (SessionStore) sharedPreferenceRepositoryProvider.get();
                return new AuthInterceptor(context, sharedPreferenceRepository);
            }
        }
    }
}
