/*
 * Wires the app-wide object graph in one constructor, each provider taking the ones before it. The
 * application context feeds the preferences file and the encryptor, and these feed the session
 * store. The session store and context feed the auth interceptor, and then the interceptors,
 * OkHttp client, Retrofit and HobsSyncService are chained in that order. Every repository and
 * service lambda builds its object on apiServiceProvider.get(), so all of them share the one
 * service instance the graph keeps. Some pass through RepositoryProvider with the id that binds
 * them; the rest are plain lambdas.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import api.AuthInterceptor;
import api.HobsSyncService;
import app.api.ChargingRepositoryImpl;
import app.api.EvApi;
import app.api2.ApiHelper;
import app.api2.ApiRepository;
import app.api3.StationRemoteDataSource;
import app.api3.StationRequestService;
import app.caldenor.service.RfidOtpService;
import app.caldenor.service.RfidOtpServiceImpl;
import app.caldenor.service.RfidService;
import app.caldenor.service.RfidServiceImpl;
import app.email.EmailRepository;
import app.common.CommonRepository;
import app.faq.FaqService;
import app.faq.FaqServiceImpl;
import app.network.api.ApiService;
import app.network.api.RemoteRepositoryImpl;
import app.notification.NotificationService;
import app.notification.NotificationServiceImpl;
import app.payment.OpelPaymentService;
import app.payment.OpelPaymentServiceImpl;
import app.payment.PaymentMethodsRepository;
import app.payment.WalletPaymentService;
import app.preferredlocation3.PreferredLocationApiImpl;
import app.preferredlocation3.PreferredLocationRepository;
import app.prefs.SessionStore;
import app.prefs.SessionStoreImpl;
import app.registration.api.RegistrationApi;
import app.registration.api.RegistrationApiImpl;
import app.station.StationRepository;
import app.station.StationRequestApi;
import app.tariff.TariffDetailsFetcher;
import app.tariff.TariffDetailsRepository;
import app.upgrade.UpgradeCheckerImpl;
import app.usage2.ProfileUsageApi;
import app.usage2.ProfileUsageApiImpl;
import app.vehicle.delete.DeleteVehicleApi;
import app.vehicle.delete.DeleteVehicleRepository;
import app.welvivia.api.WelviViaFetcher;
import app.welvivia.api.WelviViaFetcherImpl;
import booking.BookingApi;
import booking.BookingServiceImpl;
import com.melnoto.evapp.features.review.FeedbackRepository;
import com.melnoto.evapp.features.review.FeedbackRepositoryImpl;
import dagger.internal.DoubleCheck;
import inject.InstanceProvider;
import javax.inject.Provider;
import modules.CoreModule;
import okhttp3.OkHttpClient;
import features.homesession.HomeSessionRepository;
import features.homesession.HomeSessionService;
import okhttp3.logging.HttpLoggingInterceptor;
import otp.OtpApi;
import otp.RegistrationOtpRepository;
import retrofit2.Retrofit;
import security.PreferenceEncryptor;
import services.CoreService;
import upgrade.AppUpgradeChecker;

/**
 * The app-wide bindings of the injection graph, made once per graph from the builder's modules and
 * shared by every screen injector of {@link AppComponent}. Marked "singleton" means one instance per
 * graph (dagger.internal.DoubleCheck); the rest build a new object on each get().
 * A binding for a repository or service that more than one screen needs goes in the repositories
 * section below (see /work/tools/DI-RECIPE.md).
 */
public abstract class CoreBindings {

    /**
     * Package-private, so code in app.di can reach the same context and modules the providers were
     * built with.
     */
    final Context appContext;
    final AppModule appModule;
    final DataModule dataModule;
    /**
     * Made here rather than passed to the constructor like the other two modules; only the core
     * service provider below is given it.
     */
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
    /**
     * Neither interceptor provider is wrapped in singleton, so each get() may build a new object;
     * the client below reads them only on its one build.
     */
    final InstanceProvider<HttpLoggingInterceptor> loggingInterceptorProvider;
    final InstanceProvider<AuthInterceptor> authInterceptorProvider;
    /** singleton */
    final InstanceProvider<OkHttpClient> okHttpClientProvider;
    /** singleton */
    final InstanceProvider<Retrofit> retrofitProvider;
    /** singleton: the Retrofit service every repository calls. */
    final InstanceProvider<HobsSyncService> apiServiceProvider;

    // ---- repositories and services ----
    // One new object per get(), made on the Retrofit service (the implementations booking/SwitchingProvider
    // builds, by its id); "as N" names the RepositoryProvider id that binds the interface.
    /** 0, as 1 (booking session repository) */
    final Provider<BookingApi> bookingApiProvider;
    /** 1 */
    final Provider<EvApi> evApiProvider;
    /** 2 */
    final Provider<WelviViaFetcher> welviViaFetcherProvider;
    /** 3, as 3 (charging station filter repository) */
    final Provider<TariffDetailsFetcher> tariffDetailsFetcherProvider;
    /** 4, as 6: the common repository every view model holds (BaseViewModel.commonRepository) */
    final Provider<CommonRepository> commonRepositoryProvider;
    /** 5 */
    final Provider<FaqService> faqServiceProvider;
    /** 6 */
    final Provider<StationRequestApi> stationRequestApiProvider;
    /** 7, as 11 (notification repository) */
    final Provider<NotificationService> notificationServiceProvider;
    /** 8 */
    final Provider<DeleteVehicleApi> deleteVehicleApiProvider;
    /** 9 */
    final Provider<OtpApi> otpApiProvider;
    /**
     * 10: a new payment service per get(), built on the shared Retrofit service and not routed
     * through RepositoryProvider.
     */
    final Provider<OpelPaymentService> opelPaymentServiceProvider;
    /** 11 */
    final Provider<WalletPaymentService> walletPaymentServiceProvider;
    /** 12 */
    final Provider<ApiHelper> apiHelperProvider;
    /** 13 */
    final Provider<PreferredLocationRepository> preferredLocationRepositoryProvider;
    /** 14: the profile management repository */
    final Provider<ApiService> profileManagementRepositoryProvider;
    /** 15 */
    final Provider<RegistrationApi> registrationApiProvider;
    /** 16, as 17 (RFID OTP repository) */
    final Provider<RfidOtpService> rfidOtpServiceProvider;
    /** 17, as 18 (RFID repository) */
    final Provider<RfidService> rfidServiceProvider;
    /** 18, as 19 (scheduled sessions repository) */
    final Provider<HomeSessionService> homeSessionServiceProvider;
    /** 20, as 23 (splash repository) */
    final Provider<app.upgrade.UpgradeChecker> upgradeCheckerProvider;
    /** 21 */
    final Provider<StationRequestService> stationRequestServiceProvider;
    /** 22, as 9 (usage repository) */
    final Provider<ProfileUsageApi> profileUsageApiProvider;
    /** as 0 (feedback repository): the review screens' GET_ALL_FEEDBACK / SUBMIT_FEEDBACK / CHECK_RATING */
    final Provider<FeedbackRepository> feedbackRepositoryProvider;
    /** the support-mail repository of SendEmailActivity */
    final Provider<EmailRepository> emailRepositoryProvider;

    /**
     * The raw (Provider) casts let RepositoryProvider results fill typed fields, so the compiler
     * cannot check that an id matches its field; a mismatch would only surface as a
     * ClassCastException where a caller uses the value.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    CoreBindings(Context appContext, AppModule appModule, DataModule dataModule) {
        // Set before any provider is made, so contextProvider, which reads this field on every
        // call, never returns null.
        this.appContext = appContext;
        this.appModule = appModule;
        this.dataModule = dataModule;

        // Hands back the stored context on each call; being an InstanceProvider, it can be passed
        // to the provider classes below.
        contextProvider = () -> this.appContext;
        // Receives contextProvider's current value, so that field must already be assigned;
        // swapping these two lines would pass null.
        sharedPreferencesProvider = (Provider) new RepositoryProvider(appModule, contextProvider, 21);
        preferenceEncryptorProvider = singleton(() -> new PreferenceEncryptor(contextProvider.get()));
        // Kept local, so the session store is reachable only through sessionStoreProvider; its
        // lambda reads the preferences and encryptor fields on the first get(), so nothing is
        // built until then.
        InstanceProvider<SessionStoreImpl> sessionStoreImplProvider = singleton(
                () -> new SessionStoreImpl(sharedPreferencesProvider.get(), preferenceEncryptorProvider.get()));
        sessionStoreProvider = (Provider) new RepositoryProvider(appModule, sessionStoreImplProvider, 22);

        // Both come from SwitchingProviderR0, told apart only by the module handed in: the core
        // module here, the app module on the next line.
        coreServiceProvider = new SwitchingProviderR0(coreModule);
        loggingInterceptorProvider = new SwitchingProviderR0(appModule);
        // sessionStoreProvider::get evaluates sessionStoreProvider right here, so it must be
        // assigned above; were it still null, this line would throw a NullPointerException.
        authInterceptorProvider = new NetworkModuleProvider(appModule, contextProvider, sessionStoreProvider::get, 1);
        // The client takes the auth and logging interceptor providers as they stand now, so both
        // must be assigned first; being a singleton, it uses the interceptors made on its one
        // build.
        okHttpClientProvider = singleton(new NetworkModuleProvider(appModule, authInterceptorProvider, loggingInterceptorProvider, 0));
        // Retrofit is built on the one client; the NetworkModuleProvider and RetrofitApiProviderZ6
        // ids, 0 or 1, pick which object each provider builds.
        retrofitProvider = singleton(new RetrofitApiProviderZ6(appModule, okHttpClientProvider, 1));
        // The first apiServiceProvider.get() runs the whole chain: service, then Retrofit, then
        // client, then interceptors, then session store, then preferences and encryptor; each
        // later get() returns the cached service.
        apiServiceProvider = singleton(new RetrofitApiProviderZ6(appModule, retrofitProvider, 0));

        // repositories and services
        bookingApiProvider = (Provider) new RepositoryProvider(appModule,
                (InstanceProvider<BookingApi>) () -> new BookingServiceImpl(apiServiceProvider.get()), 1);
        // Not wrapped, so each get() returns a new ChargingRepositoryImpl, and every one holds the
        // same HobsSyncService.
        evApiProvider = () -> new ChargingRepositoryImpl(apiServiceProvider.get());
        welviViaFetcherProvider = () -> new WelviViaFetcherImpl(apiServiceProvider.get());
        tariffDetailsFetcherProvider = (Provider) new RepositoryProvider(appModule,
                (InstanceProvider<TariffDetailsFetcher>) () -> new TariffDetailsRepository(apiServiceProvider.get()), 3);
        // The common repository binding is filled by an AppUpgradeChecker, passed through
        // RepositoryProvider id 6.
        commonRepositoryProvider = (Provider) new RepositoryProvider(appModule,
                (InstanceProvider<CommonRepository>) () -> new AppUpgradeChecker(apiServiceProvider.get()), 6);
        faqServiceProvider = () -> new FaqServiceImpl(apiServiceProvider.get());
        stationRequestApiProvider = () -> new StationRepository(apiServiceProvider.get());
        // Like the other RepositoryProvider bindings, the inner lambda builds a fresh
        // implementation on each call; the cast types the lambda so it can be passed in.
        notificationServiceProvider = (Provider) new RepositoryProvider(appModule,
                (InstanceProvider<NotificationService>) () -> new NotificationServiceImpl(apiServiceProvider.get()), 11);
        deleteVehicleApiProvider = () -> new DeleteVehicleRepository(apiServiceProvider.get());
        otpApiProvider = () -> new RegistrationOtpRepository(apiServiceProvider.get());
        opelPaymentServiceProvider = () -> new OpelPaymentServiceImpl(apiServiceProvider.get());
        walletPaymentServiceProvider = () -> new PaymentMethodsRepository(apiServiceProvider.get());
        apiHelperProvider = () -> new ApiRepository(apiServiceProvider.get());
        preferredLocationRepositoryProvider = () -> new PreferredLocationApiImpl(apiServiceProvider.get());
        // The field is typed ApiService, but the object is a RemoteRepositoryImpl built on the
        // shared HobsSyncService.
        profileManagementRepositoryProvider = () -> new RemoteRepositoryImpl(apiServiceProvider.get());
        registrationApiProvider = () -> new RegistrationApiImpl(apiServiceProvider.get());
        // The two RFID bindings use ids 17 and 18, one apart, so their ids are easy to swap by
        // mistake; a swap would be caught only at run time.
        rfidOtpServiceProvider = (Provider) new RepositoryProvider(appModule,
                (InstanceProvider<RfidOtpService>) () -> new RfidOtpServiceImpl(apiServiceProvider.get()), 17);
        rfidServiceProvider = (Provider) new RepositoryProvider(appModule,
                (InstanceProvider<RfidService>) () -> new RfidServiceImpl(apiServiceProvider.get()), 18);
        homeSessionServiceProvider = (Provider) new RepositoryProvider(appModule,
                (InstanceProvider<HomeSessionService>) () -> new HomeSessionRepository(apiServiceProvider.get()), 19);
        // Written with the full package name, since app.upgrade.UpgradeChecker is never imported.
        upgradeCheckerProvider = (Provider) new RepositoryProvider(appModule,
                (InstanceProvider<app.upgrade.UpgradeChecker>) () -> new UpgradeCheckerImpl(apiServiceProvider.get()), 23);
        stationRequestServiceProvider = () -> new StationRemoteDataSource(apiServiceProvider.get());
        profileUsageApiProvider = (Provider) new RepositoryProvider(appModule,
                (InstanceProvider<ProfileUsageApi>) () -> new ProfileUsageApiImpl(apiServiceProvider.get()), 9);
        // The lambda is typed on the implementation class, and the raw cast lets it fill the
        // FeedbackRepository field through RepositoryProvider id 0.
        feedbackRepositoryProvider = (Provider) new RepositoryProvider(appModule,
                (InstanceProvider<FeedbackRepositoryImpl>) () -> new FeedbackRepositoryImpl(apiServiceProvider.get()), 0);
        // Like every repository lambda here, it reads apiServiceProvider only when called, so
        // these assignments can go in any order once the network chain above is set.
        emailRepositoryProvider = () -> new EmailRepository(apiServiceProvider.get());
    }

    /** One instance per graph: the first get() builds it, later ones return the same object. */
    @SuppressWarnings("unchecked")
    static <T> InstanceProvider<T> singleton(Provider<? extends T> provider) {
        // DoubleCheck.provider calls the given provider once and caches the result for later
        // calls; the unchecked cast only narrows the wildcard type.
        Provider<T> once = DoubleCheck.provider((Provider<T>) provider);
        // The method reference adapts the cached Provider to InstanceProvider, so fields typed
        // InstanceProvider can hold singletons.
        return once::get;
    }
}
