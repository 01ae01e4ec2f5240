/*
 * Two maps filled while the component is constructed drive all injection: one maps a screen class
 * to a provider of that screen's injector builder, the other maps a view model class to a provider
 * that builds it. Each instance initializer block below calls injector() and, where a view model
 * is placed there, viewModel(). When a screen is injected, a DispatchingAndroidInjector looks up
 * its class and takes a builder. The lambda returned by build() then writes the screen's fields: a
 * ViewModelFactory over the second map, a fragment injector over the first, and session store
 * instances.
 */
package app.di;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import app.bottomsheet.PaytmPhoneNumberSheet;
import app.model.PhoneInputViewModel;
import base.ui.ViewModelFactory;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The injection graph's component, written by hand (the project runs no annotation processor). The
 * providers in this package make its screen injectors: each calls component.new X() on one of the
 * inner classes below, a builder (dagger.android AndroidInjector.Builder of one Activity or Fragment)
 * whose build() returns the injector that fills that screen's @Inject fields from the core bindings
 * ({@link CoreBindings}) and the view models registered here.
 * <p>
 * One block per screen, in the section of its area: an initializer registering the screen's
 * injector provider (and its view models), then the inner class.
 */
public abstract class AppComponent extends CoreBindings {

    /** Injector factories of every injected Activity and Fragment, by screen class. */
    private final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories = new LinkedHashMap<>();

    /** How base.ui.ViewModelFactory makes each view model, by view model class. */
    private final Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders = new LinkedHashMap<>();

    /**
     * Java runs the two map initializers and then every instance initializer block below, in text
     * order, after super() returns and before this constructor finishes, so all registrations
     * exist once construction is done. The maps are declared above the blocks; declared below
     * them, they would still be null when the first injector() call puts into them. The lambdas
     * below read the inherited provider fields only when they run, not when they are registered.
     */
    AppComponent(Context appContext, AppModule appModule, DataModule dataModule) {
        super(appContext, appModule, dataModule);
    }

    /**
     * The injector factories of all screens (activities and fragments), for the application's
     * DispatchingAndroidInjector.
     */
    public Map<Class<?>, Provider<AndroidInjector.Factory<?>>> activityInjectorFactories() {
        // Wraps the live map rather than a copy, so every entry the initializers put in is
        // visible, fragment and sheet classes included despite the method's name. A put through
        // the returned map throws UnsupportedOperationException.
        return Collections.unmodifiableMap(injectorFactories);
    }

    /** The fragment injector an Activity keeps in its fragmentDispatchingAndroidInjector field. */
    public DispatchingAndroidInjector<Fragment> fragmentInjector() {
        // Builds a new DispatchingAndroidInjector on each call, over the same class-keyed map that
        // also holds activities, with an empty string-keyed map. Each activity injector below that
        // sets a fragment injector field therefore gets its own object, but all of them look
        // fragments up in this one map. A fragment class missing from it cannot be injected
        // through any of them.
        return DispatchingAndroidInjector_Factory.newInstance(injectorFactories,
                Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /** The view model factory a screen keeps in its ViewModelFactory field. */
    public ViewModelFactory viewModelFactory() {
        // Each call makes a new factory object, but all of them read the one viewModelProviders
        // map, so a screen can obtain any registered view model no matter which block registered
        // it. For example, a factory asked for PaymentViewModel uses the lambda from the
        // AddMoneyFragment block, even when the asking screen's own block registers nothing.
        return new ViewModelFactory(viewModelProviders);
    }

    /** Registers the injector builder provider (one of this package's providers) of a screen. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    final void injector(Class<?> screen, Provider<?> builderProvider) {
        // The map is keyed by class, so registering the same screen twice keeps only the later
        // provider, while LinkedHashMap leaves the key at its first position. The raw cast is
        // unchecked: nothing here checks that the provider yields an injector factory for this
        // screen's type, so a wrong pairing shows up only when that screen is injected.
        injectorFactories.put(screen, (Provider) builderProvider);
    }

    /** Registers how a view model is made: a generated factory, or a lambda building it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    final void viewModel(Class<? extends ViewModel> type, Provider<?> provider) {
        // As with injector(), a repeated class replaces the earlier provider. Every lambda
        // registered below builds a new view model each time its get() runs; any reuse of one
        // instance has to happen outside this map.
        viewModelProviders.put(type, (Provider) provider);
    }

    // ======================= splash / login / registration =======================

    // SplashActivity
    {
        // The whole path, for example: when SplashActivity is injected, the dispatching injector
        // finds this entry and calls the provider's get() for a SubcomponentBuilder25. The
        // builder's create(activity) runs seedInstance and then build(), and the returned lambda
        // writes the activity's two fields. The provider is handed this component because the
        // builder classes are inner classes and need an enclosing instance.
        injector(com.melnoto.evapp.features.splash.SplashActivity.class, new SubcomponentProvider25(this));
        // app.valroria.ViewModelFactory.createSplash (index 18)
        viewModel(app.splash.SplashViewModel.class, () -> {
            // Arguments are positional: session store, then upgrade checker. The lambda reads both
            // providers only when a SplashViewModel is asked for.
            app.splash.SplashViewModel viewModel = new app.splash.SplashViewModel(
                    sessionStoreProvider.get(), upgradeCheckerProvider.get());
            // commonRepository is set after the constructor returns, so code in the view model's
            // constructor still sees it unset. Every view model registered in this component gets
            // it the same way, by one field write after construction.
            viewModel.commonRepository = commonRepositoryProvider.get();
            return viewModel;
        });
    }

    /**
     * As an inner class it reaches viewModelFactory() and the provider fields of its enclosing
     * component. dagger.android's Builder.create(instance) calls seedInstance and then build().
     * This builder keeps nothing from the seed, so the injector it returns acts only on the
     * instance later passed to inject().
     */
    public final class SubcomponentBuilder25 extends SplashActivitySubcomponentBuilder {
        @Override
        public void seedInstance(com.melnoto.evapp.features.splash.SplashActivity instance) {
            // A null screen fails here with NullPointerException before any injector is built;
            // every builder class in this file performs the same check.
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<com.melnoto.evapp.features.splash.SplashActivity> build() {
            // Runs once per inject call: viewModelFactory() yields a new factory each time, and
            // the session store provider is read at that moment, not when the builder was made.
            return activity -> {
                activity.mViewModelFactory = viewModelFactory();
                // Each inject call reads the provider again; whether two screens share one session
                // store object depends on how that provider is bound.
                activity.sharedPreferenceRepository = sessionStoreProvider.get();
            };
        }
    }

    // LoginActivity
    {
        // LoginActivity also receives a fragment injector, so fragments injected through that
        // field are looked up in the same map; ForgotPasswordSheet gets its own entry in the next
        // block.
        injector(com.melnoto.evapp.features.login.LoginActivity.class, new DependencyProviderS1(this));
        // app.valroria.ViewModelFactory.createLogin (index 4)
        viewModel(app.forgotpassword.LoginViewModel.class, () -> {
            // Profile repository first, session store second. ForgotPasswordViewModel,
            // SetNewPasswordViewModel, ProfileViewModel and ResetPasswordViewModel take the same
            // two providers in the same order.
            app.forgotpassword.LoginViewModel viewModel = new app.forgotpassword.LoginViewModel(
                    profileManagementRepositoryProvider.get(), sessionStoreProvider.get());
            viewModel.commonRepository = commonRepositoryProvider.get();
            return viewModel;
        });
    }

    /**
     * A Void parameter can only ever hold null, so the provider that creates this builder passes
     * null; the value carries nothing and the body ignores it.
     */
    public final class SubcomponentBuilderT5 extends LoginActivitySubcomponentBuilder {
        SubcomponentBuilderT5(Void unused) {
        }

        @Override
        public void seedInstance(com.melnoto.evapp.features.login.LoginActivity instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<com.melnoto.evapp.features.login.LoginActivity> build() {
            // Each field is written directly, so its name must match what LoginActivity declares,
            // and the field must be public because this class is in another package. A rename on
            // the screen shows up as a compile error here.
            return activity -> {
                activity.mViewModelFactory = viewModelFactory();
                activity.fragmentDispatchingAndroidInjector = fragmentInjector();
                // On this screen the session store goes into sessionHelper. Other screens use
                // sharedPreferenceRepository, sharedPreferencesRepo, helper, sessionStore or
                // userSession, so take the name from the screen, not from a neighbouring block.
                activity.sessionHelper = sessionStoreProvider.get();
            };
        }
    }

    // ForgotPasswordSheet
    {
        // Bottom sheets are keyed in the same map as activities and fragments; the dispatching
        // injector goes by class only.
        injector(app.forgotpassword.ForgotPasswordSheet.class, new SubcomponentProvider05(this));
        // app.valroria.ViewModelFactory.createForgotPassword (index 3)
        viewModel(app.forgotpassword.ForgotPasswordViewModel.class, () -> {
            app.forgotpassword.ForgotPasswordViewModel viewModel = new app.forgotpassword.ForgotPasswordViewModel(
                    profileManagementRepositoryProvider.get(), sessionStoreProvider.get());
            viewModel.commonRepository = commonRepositoryProvider.get();
            return viewModel;
        });
    }

    /**
     * Extends ScreenSubcomponentBuilder05 and has only the implicit no-argument constructor,
     * unlike the builders here that take a Void.
     */
    public final class SubcomponentBuilder05 extends ScreenSubcomponentBuilder05 {
        @Override
        public void seedInstance(app.forgotpassword.ForgotPasswordSheet instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<app.forgotpassword.ForgotPasswordSheet> build() {
            // The sheet receives only a factory, nothing else from this component.
            return sheet -> sheet.mViewModelFactory = viewModelFactory();
        }
    }

    // RegistrationActivity
    {
        injector(com.melnoto.evapp.features.registration.RegistrationActivity.class,
                new RegistrationActivitySubcomponentProvider(this));
        // app.valroria.ViewModelFactory.createRegistration (index 12)
        viewModel(app.registration.RegistrationViewModel.class, () -> {
            // Registration API first, then session store; VehicleInfoViewModel, further down,
            // takes the same two providers in the reverse order.
            app.registration.RegistrationViewModel viewModel = new app.registration.RegistrationViewModel(
                    registrationApiProvider.get(), sessionStoreProvider.get());
            viewModel.commonRepository = commonRepositoryProvider.get();
            return viewModel;
        });
    }

    /**
     * A builder like the others, extending RegistrationActivitySubcomponentBuilder; its injector
     * writes one field, the factory.
     */
    public final class RegistrationActivitySubcomponentHolder extends RegistrationActivitySubcomponentBuilder {
        @Override
        public void seedInstance(com.melnoto.evapp.features.registration.RegistrationActivity instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<com.melnoto.evapp.features.registration.RegistrationActivity> build() {
            return activity -> activity.mViewModelFactory = viewModelFactory();
        }
    }

    // SearchStateActivity (RegistrationViewModel, registered with RegistrationActivity)
    {
        // Adds only an injector entry. A viewModel() call here for RegistrationViewModel would
        // replace the provider registered in the block above.
        injector(com.melnoto.evapp.features.registration.SearchStateActivity.class,
                new SearchStateSubcomponentProvider(this));
    }

    /**
     * SearchStateActivity's builder writes the same single field as RegistrationActivity's, so
     * both screens get equivalent factories over one map.
     */
    public final class SearchStateSubcomponentHolder extends SearchStateSubcomponentBuilder {
        @Override
        public void seedInstance(com.melnoto.evapp.features.registration.SearchStateActivity instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<com.melnoto.evapp.features.registration.SearchStateActivity> build() {
            return activity -> activity.mViewModelFactory = viewModelFactory();
        }
    }

    // SetNewPasswordActivity
    {
        injector(com.melnoto.evapp.features.registration.SetNewPasswordActivity.class,
                new SetNewPasswordSubcomponentProvider(this));
        // app.valroria.ViewModelFactory.createSetNewPassword (index 15)
        viewModel(app.password.SetNewPasswordViewModel.class, () -> {
            // Same providers in the same order as LoginViewModel; only the class built differs.
            app.password.SetNewPasswordViewModel viewModel = new app.password.SetNewPasswordViewModel(
                    profileManagementRepositoryProvider.get(), sessionStoreProvider.get());
            viewModel.commonRepository = commonRepositoryProvider.get();
            return viewModel;
        });
    }

    public final class SetNewPasswordSubcomponentHolder extends SetNewPasswordSubcomponentBuilder {
        @Override
        public void seedInstance(com.melnoto.evapp.features.registration.SetNewPasswordActivity instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<com.melnoto.evapp.features.registration.SetNewPasswordActivity> build() {
            return activity -> activity.mViewModelFactory = viewModelFactory();
        }
    }

    // OTPActivity
    {
        injector(com.melnoto.evapp.features.registration.otp.OTPActivity.class, new DependencyProviderT2(this));
        // app.booking.ui.ServiceProvider.newBillProvider (id 6)
        viewModel(app.otp.OTPViewModel.class, () -> {
            // Three arguments: session store, OTP API, profile repository. The session store comes
            // first here, unlike in the login and password view models, and no other view model
            // reads the OTP API provider.
            app.otp.OTPViewModel viewModel = new app.otp.OTPViewModel(
                    sessionStoreProvider.get(), otpApiProvider.get(), profileManagementRepositoryProvider.get());
            viewModel.commonRepository = commonRepositoryProvider.get();
            return viewModel;
        });
    }

    /**
     * Its Void constructor means the provider for OTPActivity passes null when making it.
     */
    public final class SubcomponentBuilderV4 extends OTPActivitySubcomponentBuilder {
        SubcomponentBuilderV4(Void unused) {
        }

        @Override
        public void seedInstance(com.melnoto.evapp.features.registration.otp.OTPActivity instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<com.melnoto.evapp.features.registration.otp.OTPActivity> build() {
            // Writes viewModelFactory without the m prefix. The factory field is not named alike
            // on every screen, so the name here has to follow OTPActivity.
            return activity -> activity.viewModelFactory = viewModelFactory();
        }
    }

    // TermsAndConditionsActivity: no injected members
    {
        // The injector for this activity sets nothing, yet the entry matters. A
        // DispatchingAndroidInjector throws IllegalArgumentException for a class it has no factory
        // for, so this activity would fail to inject without one. The same holds for the other
        // empty injectors below.
        injector(com.melnoto.evapp.features.registration.termsandconditions.TermsAndConditionsActivity.class,
                new SubcomponentProvider28(this));
    }

    public final class SubcomponentBuilder28 extends TermsAndConditionsActivitySubcomponentBuilder {
        @Override
        public void seedInstance(com.melnoto.evapp.features.registration.termsandconditions.TermsAndConditionsActivity instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<com.melnoto.evapp.features.registration.termsandconditions.TermsAndConditionsActivity> build() {
            // An empty lambda: injection completes and every field keeps the value it already had.
            return activity -> {
            };
        }
    }

    // VehicleInfoActivity
    {
        // Registers no view model. VehicleInfoViewModel is added in the VehicleInfoFragment block,
        // and fragments reach it through the factory they receive.
        injector(com.melnoto.evapp.features.registration.vehicleinfo.VehicleInfoActivity.class,
                new SubcomponentProvider31(this));
    }

    public final class SubcomponentBuilder31 extends VehicleInfoActivitySubcomponentBuilder {
        @Override
        public void seedInstance(com.melnoto.evapp.features.registration.vehicleinfo.VehicleInfoActivity instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<com.melnoto.evapp.features.registration.vehicleinfo.VehicleInfoActivity> build() {
            // Only fragment injection is wired; the activity itself gets no factory or session
            // store from this component.
            return activity -> activity.fragmentDispatchingAndroidInjector = fragmentInjector();
        }
    }

    // VehicleInfoPermissionActivity: no injected members
    {
        // Another entry whose injector sets nothing, kept so that injecting this class finds a
        // factory.
        injector(com.melnoto.evapp.features.registration.vehicleinfo.VehicleInfoPermissionActivity.class,
                new SubcomponentProvider32(this));
    }

    public final class SubcomponentBuilder32 extends VehicleInfoPermissionActivitySubcomponentBuilder {
        @Override
        public void seedInstance(com.melnoto.evapp.features.registration.vehicleinfo.VehicleInfoPermissionActivity instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<com.melnoto.evapp.features.registration.vehicleinfo.VehicleInfoPermissionActivity> build() {
            return activity -> {
            };
        }
    }

    // VehicleInfoFragment
    {
        injector(app.preferredlocation2.VehicleInfoFragment.class, new SubcomponentProvider11(this));
        // app.valroria.ViewModelFactory.createVehicleInfo (index 14)
        viewModel(app.preferredlocation2.VehicleInfoViewModel.class, () -> {
            // Session store first, registration API second, following the VehicleInfoViewModel
            // constructor rather than RegistrationViewModel's order.
            app.preferredlocation2.VehicleInfoViewModel viewModel = new app.preferredlocation2.VehicleInfoViewModel(
                    sessionStoreProvider.get(), registrationApiProvider.get());
            viewModel.commonRepository = commonRepositoryProvider.get();
            return viewModel;
        });
    }

    /**
     * Like the other two-digit builders, it has only the implicit no-argument constructor.
     */
    public final class SubcomponentBuilder11 extends ScreenInjectorBuilderW6 {
        @Override
        public void seedInstance(app.preferredlocation2.VehicleInfoFragment instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<app.preferredlocation2.VehicleInfoFragment> build() {
            return fragment -> fragment.viewModelFactory = viewModelFactory();
        }
    }

    // PreferredLocationFragment
    {
        injector(app.preferredlocation2.PreferredLocationFragment.class, new SubcomponentProvider07(this));
        // app.valroria.ViewModelFactory.createPreferredLocation (index 13)
        viewModel(app.preferredlocation2.PreferredLocationViewModel.class, () -> {
            // Session store, then preferred-location repository, the same order
            // LocationListViewModel uses in the PlacesSearchActivity block.
            app.preferredlocation2.PreferredLocationViewModel viewModel = new app.preferredlocation2.PreferredLocationViewModel(
                    sessionStoreProvider.get(), preferredLocationRepositoryProvider.get());
            viewModel.commonRepository = commonRepositoryProvider.get();
            return viewModel;
        });
    }

    public final class SubcomponentBuilder07 extends ScreenSubcomponentBuilder07 {
        @Override
        public void seedInstance(app.preferredlocation2.PreferredLocationFragment instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<app.preferredlocation2.PreferredLocationFragment> build() {
            return fragment -> fragment.viewModelFactory = viewModelFactory();
        }
    }

    // RegistrationSuccessFragment (PaymentViewModel, registered with AddMoneyFragment)
    {
        injector(app.payment.ui.RegistrationSuccessFragment.class, new DependencyProviderY2(this));
    }

    public final class SubcomponentBuilderF6 extends ScreenInjectorBuilderU6 {
        SubcomponentBuilderF6(Void unused) {
        }

        @Override
        public void seedInstance(app.payment.ui.RegistrationSuccessFragment instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<app.payment.ui.RegistrationSuccessFragment> build() {
            // The factory is its only injected field. The view model this fragment relies on is
            // registered in a later block, which still works: all blocks run during construction,
            // so that entry exists by the time any injector built from this component runs.
            return fragment -> fragment.viewModelFactory = viewModelFactory();
        }
    }

    // ======================= home / search / filter =======================

    // HomeActivity (StationViewModel and NotificationViewModel are registered in their sections)
    {
        // Registers no view model of its own. Every fragment it injects gets a factory over the
        // complete map, since registration is finished once construction ends.
        injector(com.melnoto.evapp.features.home.HomeActivity.class, new DependencyProviderR2(this));
    }

    public final class SubcomponentBuilderC extends HomeActivitySubcomponentBuilder {
        SubcomponentBuilderC(Void unused) {
        }

        @Override
        public void seedInstance(com.melnoto.evapp.features.home.HomeActivity instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<com.melnoto.evapp.features.home.HomeActivity> build() {
            // A fragment injector, a factory and the session store. The three writes are
            // independent field assignments, so their order does not matter.
            return activity -> {
                activity.fragmentDispatchingAndroidInjector = fragmentInjector();
                activity.mViewModelFactory = viewModelFactory();
                activity.sharedPreferenceRepository = sessionStoreProvider.get();
            };
        }
    }

    // HomeMapFragment
    {
        injector(app.home.observers.HomeMapFragment.class, new DependencyProviderZ3(this));
    }

    public final class SubcomponentBuilderT1 extends ScreenInjectorBuilderW5 {
        SubcomponentBuilderT1(Void unused) {
        }

        @Override
        public void seedInstance(app.home.observers.HomeMapFragment instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<app.home.observers.HomeMapFragment> build() {
            // Factory and session store, while ChargingStationsFragment in the next block receives
            // only the factory.
            return fragment -> {
                fragment.viewModelFactory = viewModelFactory();
                fragment.sharedPreferenceRepository = sessionStoreProvider.get();
            };
        }
    }

    // ChargingStationsFragment
    {
        injector(app.home.ChargingStationsFragment.class, new SubcomponentProvider08(this));
    }

    public final class SubcomponentBuilder08 extends ScreenSubcomponentBuilder08 {
        @Override
        public void seedInstance(app.home.ChargingStationsFragment instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<app.home.ChargingStationsFragment> build() {
            return fragment -> fragment.viewModelFactory = viewModelFactory();
        }
    }

    // ChargingStationBottomSheet
    {
        injector(app.home.ChargingStationBottomSheet.class, new SubcomponentProvider06(this));
    }

    /**
     * A bottom sheet's builder, registered exactly like a fragment's.
     */
    public final class SubcomponentBuilder06 extends ScreenSubcomponentBuilder06 {
        @Override
        public void seedInstance(app.home.ChargingStationBottomSheet instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<app.home.ChargingStationBottomSheet> build() {
            return sheet -> sheet.viewModelFactory = viewModelFactory();
        }
    }

    // ProfileSwitcherBottomSheet
    {
        injector(app.profile.ProfileSwitcherBottomSheet.class, new ProfileSubcomponentProvider(this));
    }

    public final class ProfileSubcomponentHolder extends ScreenSubcomponentBuilder11 {
        @Override
        public void seedInstance(app.profile.ProfileSwitcherBottomSheet instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<app.profile.ProfileSwitcherBottomSheet> build() {
            // On this sheet the session store is written before the factory; as in every injector
            // here, the writes do not depend on each other.
            return sheet -> {
                sheet.sharedPreferenceRepository = sessionStoreProvider.get();
                sheet.mViewModelFactory = viewModelFactory();
            };
        }
    }

    // app.home.observers.TermsAndConditionsFragment
    {
        // Keyed by the fragment class in app.home.observers. TermsAndConditionsActivity has its
        // own empty entry, and the two never collide because they are different classes.
        injector(app.home.observers.TermsAndConditionsFragment.class, new DependencyProviderX1(this));
    }

    public final class SubcomponentBuilderB5 extends ScreenInjectorBuilderS6 {
        SubcomponentBuilderB5(Void unused) {
        }

        @Override
        public void seedInstance(app.home.observers.TermsAndConditionsFragment instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<app.home.observers.TermsAndConditionsFragment> build() {
            return fragment -> fragment.viewModelFactory = viewModelFactory();
        }
    }

    // PlacesSearchActivity
    {
        // One block can register several view models; which screen uses which depends on what each
        // screen asks its factory for, not on where the entry sits.
        injector(com.melnoto.evapp.features.placessearch.PlacesSearchActivity.class, new DependencyProviderU2(this));
        // app.valroria.ViewModelFactory.createLocation (index 7)
        viewModel(app.places.LocationViewModel.class, () -> {
            // API helper first, then session store; only this view model reads the API helper
            // provider.
            app.places.LocationViewModel viewModel = new app.places.LocationViewModel(
                    apiHelperProvider.get(), sessionStoreProvider.get());
            viewModel.commonRepository = commonRepositoryProvider.get();
            return viewModel;
        });
        // app.valroria.ViewModelFactory.createLocationList (index 8)
        viewModel(app.preferredlocation.LocationListViewModel.class, () -> {
            app.preferredlocation.LocationListViewModel viewModel = new app.preferredlocation.LocationListViewModel(
                    sessionStoreProvider.get(), preferredLocationRepositoryProvider.get());
            viewModel.commonRepository = commonRepositoryProvider.get();
            return viewModel;
        });
    }

    public final class SubcomponentBuilderD1 extends PlacesSearchActivitySubcomponentBuilder {
        SubcomponentBuilderD1(Void unused) {
        }

        @Override
        public void seedInstance(com.melnoto.evapp.features.placessearch.PlacesSearchActivity instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<com.melnoto.evapp.features.placessearch.PlacesSearchActivity> build() {
            return activity -> activity.mViewModelFactory = viewModelFactory();
        }
    }

    // PreferredLocationListActivity (LocationListViewModel, registered with PlacesSearchActivity)
    {
        injector(com.melnoto.evapp.features.preferredlocationlist.PreferredLocationListActivity.class,
                new DependencyProviderU3(this));
    }

    public final class SubcomponentBuilderD6 extends PreferredLocationListActivitySubcomponentBuilder {
        SubcomponentBuilderD6(Void unused) {
        }

        @Override
        public void seedInstance(com.melnoto.evapp.features.preferredlocationlist.PreferredLocationListActivity instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<com.melnoto.evapp.features.preferredlocationlist.PreferredLocationListActivity> build() {
            return activity -> activity.mViewModelFactory = viewModelFactory();
        }
    }

    // ConnectorFilterActivity (MyVehiclesViewModel is registered with MyVehiclesActivity)
    {
        // Registers ValroRiaViewModel. Its place in this block does not tie it to
        // ConnectorFilterActivity, since every factory reads the same map.
        injector(com.melnoto.evapp.features.chargingstationfilter.ConnectorFilterActivity.class,
                new DependencyProviderQ3(this));
        // app.valroria.ViewModelFactory.createValroRia (index 0)
        viewModel(app.valroria.ValroRiaViewModel.class, () -> {
            // Tariff details fetcher, then session store; no other view model in this component is
            // built from the tariff details fetcher.
            app.valroria.ValroRiaViewModel viewModel = new app.valroria.ValroRiaViewModel(
                    tariffDetailsFetcherProvider.get(), sessionStoreProvider.get());
            viewModel.commonRepository = commonRepositoryProvider.get();
            return viewModel;
        });
    }

    public final class SubcomponentBuilderB2 extends ConnectorFilterActivitySubcomponentBuilder {
        SubcomponentBuilderB2(Void unused) {
        }

        @Override
        public void seedInstance(com.melnoto.evapp.features.chargingstationfilter.ConnectorFilterActivity instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<com.melnoto.evapp.features.chargingstationfilter.ConnectorFilterActivity> build() {
            return activity -> activity.mViewModelFactory = viewModelFactory();
        }
    }

    // HomeStationFragment (StationDetailViewModel is registered with ChargingStationDetailActivity)
    {
        injector(app.charger.ui.HomeStationFragment.class, new DependencyProviderZ0(this));
    }

    public final class SubcomponentBuilderX1 extends ScreenInjectorBuilderV5 {
        SubcomponentBuilderX1(Void unused) {
        }

        @Override
        public void seedInstance(app.charger.ui.HomeStationFragment instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<app.charger.ui.HomeStationFragment> build() {
            // HomeStationFragment, HomeChargingFragment and ChargerListFragment each receive a
            // factory and the session store, with the factory under mViewModelFactory or
            // viewModelFactory as each class names it.
            return fragment -> {
                fragment.mViewModelFactory = viewModelFactory();
                fragment.sharedPreferenceRepository = sessionStoreProvider.get();
            };
        }
    }

    // HomeChargingFragment (ChargingBookingViewModel is registered with ChargerActivity)
    {
        injector(app.charger.ui.HomeChargingFragment.class, new DependencyProviderY1(this));
    }

    public final class SubcomponentBuilderO extends ScreenInjectorBuilderU5 {
        SubcomponentBuilderO(Void unused) {
        }

        @Override
        public void seedInstance(app.charger.ui.HomeChargingFragment instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<app.charger.ui.HomeChargingFragment> build() {
            return fragment -> {
                fragment.viewModelFactory = viewModelFactory();
                fragment.sharedPreferenceRepository = sessionStoreProvider.get();
            };
        }
    }

    // ChargerListFragment
    {
        injector(app.charger.ui.ChargerListFragment.class, new DependencyProviderX3(this));
    }

    public final class SubcomponentBuilderI extends ScreenInjectorBuilderT5 {
        SubcomponentBuilderI(Void unused) {
        }

        @Override
        public void seedInstance(app.charger.ui.ChargerListFragment instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<app.charger.ui.ChargerListFragment> build() {
            return fragment -> {
                fragment.mViewModelFactory = viewModelFactory();
                fragment.sharedPreferenceRepository = sessionStoreProvider.get();
            };
        }
    }

    // DrivingDirectionsFragment
    {
        injector(app.charger.ui.DrivingDirectionsFragment.class, new SubcomponentProvider18(this));
    }

    public final class SubcomponentBuilder18 extends ScreenSubcomponentBuilder18 {
        @Override
        public void seedInstance(app.charger.ui.DrivingDirectionsFragment instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<app.charger.ui.DrivingDirectionsFragment> build() {
            // The directions fragment receives only a factory, no session store.
            return fragment -> fragment.viewModelFactory = viewModelFactory();
        }
    }

    // ======================= station / tariff / qr =======================

    // ChargingStationDetailActivity
    {
        injector(com.melnoto.evapp.features.stationdetail.ChargingStationDetailActivity.class,
                new ChargingStationDetailSubcomponentProvider(this));
        // app.booking.ui.ServiceProvider.newTariffProvider (id 7)
        viewModel(app.stationdetail.StationDetailViewModel.class, () -> {
            // Session store, station request service, profile repository. StationViewModel further
            // down also takes the station request service, but adds the separate station request
            // API.
            app.stationdetail.StationDetailViewModel viewModel = new app.stationdetail.StationDetailViewModel(
                    sessionStoreProvider.get(), stationRequestServiceProvider.get(),
                    profileManagementRepositoryProvider.get());
            viewModel.commonRepository = commonRepositoryProvider.get();
            return viewModel;
        });
    }

    public final class ChargingStationDetailSubcomponentHolder extends ChargingStationDetailSubcomponentBuilder {
        @Override
        public void seedInstance(com.melnoto.evapp.features.stationdetail.ChargingStationDetailActivity instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<com.melnoto.evapp.features.stationdetail.ChargingStationDetailActivity> build() {
            // A fragment injector, the session store and a factory; each inject call creates a new
            // factory and a new dispatching injector for this activity.
            return activity -> {
                activity.fragmentDispatchingAndroidInjector = fragmentInjector();
                activity.sharedPreferenceRepository = sessionStoreProvider.get();
                activity.mViewModelFactory = viewModelFactory();
            };
        }
    }

    // ConnectorListFragment (its StationDetailViewModel comes from the activity's store)
    {
        injector(app.stationdetail.ConnectorListFragment.class, new SubcomponentProvider16(this));
    }

    public final class SubcomponentBuilder16 extends ScreenSubcomponentBuilder16 {
        @Override
        public void seedInstance(app.stationdetail.ConnectorListFragment instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<app.stationdetail.ConnectorListFragment> build() {
            // The session store is the only field written; this fragment gets no factory from this
            // component.
            return fragment -> fragment.sharedPreferenceRepository = sessionStoreProvider.get();
        }
    }

    // TariffBreakupActivity (ConnectorDetailViewModel is registered with app.connector.ConnectChargerFragment)
    {
        injector(com.melnoto.evapp.features.tariffbreakup.TariffBreakupActivity.class, new SubcomponentProvider27(this));
    }

    public final class SubcomponentBuilder27 extends TariffBreakupActivitySubcomponentBuilder {
        @Override
        public void seedInstance(com.melnoto.evapp.features.tariffbreakup.TariffBreakupActivity instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<com.melnoto.evapp.features.tariffbreakup.TariffBreakupActivity> build() {
            // Fragment injector and factory only; TariffBreakupActivity gets no session store from
            // here.
            return activity -> {
                activity.fragmentDispatchingAndroidInjector = fragmentInjector();
                activity.mViewModelFactory = viewModelFactory();
            };
        }
    }

    // QrCodeActivity
    {
        injector(com.melnoto.evapp.features.qrcode.QrCodeActivity.class, new DependencyProviderV0(this));
        // no factory in the first commit: built on its one constructor argument
        viewModel(app.qrcode.QrCodeViewModel.class, () -> {
            // The session store is its only constructor argument; commonRepository is written
            // afterwards, as everywhere else.
            app.qrcode.QrCodeViewModel viewModel = new app.qrcode.QrCodeViewModel(sessionStoreProvider.get());
            viewModel.commonRepository = commonRepositoryProvider.get();
            return viewModel;
        });
    }

    public final class SubcomponentBuilderZ0 extends QrCodeActivitySubcomponentBuilder {
        SubcomponentBuilderZ0(Void unused) {
        }

        @Override
        public void seedInstance(com.melnoto.evapp.features.qrcode.QrCodeActivity instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<com.melnoto.evapp.features.qrcode.QrCodeActivity> build() {
            return activity -> activity.mViewModelFactory = viewModelFactory();
        }
    }

    // ======================= charger / payment =======================

    // ChargerActivity
    {
        // HomeChargingFragment, whose block comes earlier, can still get ChargingBookingViewModel
        // from this entry, because its factory looks the class up at request time, after every
        // block has run.
        injector(com.melnoto.evapp.features.charger.ChargerActivity.class, new ChargerSubcomponentProvider(this));
        // app.charger.ui.ProviderFactory variant 1 (createWithCharger): three EvApi lookups, one per repository role.
        viewModel(app.charger.ui.ChargingBookingViewModel.class, () -> {
            // Six positional arguments: session store, three EvApi values, station request
            // service, profile repository. Each evApiProvider.get() is a separate call, so whether
            // the three arguments are one object depends on how that provider is bound; the lambda
            // itself adds no sharing.
            app.charger.ui.ChargingBookingViewModel viewModel = new app.charger.ui.ChargingBookingViewModel(
                    sessionStoreProvider.get(), evApiProvider.get(), evApiProvider.get(), evApiProvider.get(),
                    stationRequestServiceProvider.get(), profileManagementRepositoryProvider.get());
            viewModel.commonRepository = commonRepositoryProvider.get();
            return viewModel;
        });
    }

    public final class ChargerSubcomponentHolder extends ChargerSubcomponentBuilder {
        @Override
        public void seedInstance(com.melnoto.evapp.features.charger.ChargerActivity instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<com.melnoto.evapp.features.charger.ChargerActivity> build() {
            return activity -> {
                activity.sharedPreferenceRepository = sessionStoreProvider.get();
                activity.fragmentDispatchingAndroidInjector = fragmentInjector();
                activity.mViewModelFactory = viewModelFactory();
            };
        }
    }

    // AddMoneyFragment
    {
        injector(app.charger.ui.AddMoneyFragment.class, new DependencyProviderV2(this));
        // app.charger.ui.ProviderFactory variant 0 (createDefault)
        viewModel(app.charger.ui.PaymentViewModel.class, () -> {
            // Four arguments: session store, wallet payment service, opel payment service, profile
            // repository. No other view model reads the opel payment service provider.
            app.charger.ui.PaymentViewModel viewModel = new app.charger.ui.PaymentViewModel(
                    sessionStoreProvider.get(), walletPaymentServiceProvider.get(),
                    opelPaymentServiceProvider.get(), profileManagementRepositoryProvider.get());
            viewModel.commonRepository = commonRepositoryProvider.get();
            return viewModel;
        });
    }

    public final class SubcomponentBuilderV0 extends ScreenInjectorBuilderQ4 {
        SubcomponentBuilderV0(Void unused) {
        }

        @Override
        public void seedInstance(app.charger.ui.AddMoneyFragment instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<app.charger.ui.AddMoneyFragment> build() {
            return fragment -> fragment.viewModelFactory = viewModelFactory();
        }
    }

    // BillDeskTransactionStatusFragment
    {
        injector(app.charger.ui.BillDeskTransactionStatusFragment.class, new DependencyProviderW3(this));
    }

    public final class SubcomponentBuilderL4 extends ScreenInjectorBuilderR6 {
        SubcomponentBuilderL4(Void unused) {
        }

        @Override
        public void seedInstance(app.charger.ui.BillDeskTransactionStatusFragment instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<app.charger.ui.BillDeskTransactionStatusFragment> build() {
            // This fragment's field is mViewModelFactory, while BillDeskWebFragment in the next
            // block uses viewModelFactory.
            return fragment -> fragment.mViewModelFactory = viewModelFactory();
        }
    }

    // BillDeskWebFragment
    {
        injector(app.charger.ui.BillDeskWebFragment.class, new DependencyProviderY3(this));
    }

    public final class SubcomponentBuilderX2 extends ScreenInjectorBuilderV4 {
        SubcomponentBuilderX2(Void unused) {
        }

        @Override
        public void seedInstance(app.charger.ui.BillDeskWebFragment instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<app.charger.ui.BillDeskWebFragment> build() {
            return fragment -> fragment.viewModelFactory = viewModelFactory();
        }
    }

    // PaytmWebViewFragment
    {
        injector(app.charger.ui.PaytmWebViewFragment.class, new SubcomponentProvider02(this));
    }

    public final class SubcomponentBuilder02 extends ScreenSubcomponentBuilder02 {
        @Override
        public void seedInstance(app.charger.ui.PaytmWebViewFragment instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<app.charger.ui.PaytmWebViewFragment> build() {
            return fragment -> fragment.viewModelFactory = viewModelFactory();
        }
    }

    // BookedSessionEstimationFragment
    {
        injector(app.charger.ui.BookedSessionEstimationFragment.class, new DependencyProviderZ2(this));
    }

    public final class SubcomponentBuilderL2 extends ScreenInjectorBuilderW4 {
        SubcomponentBuilderL2(Void unused) {
        }

        @Override
        public void seedInstance(app.charger.ui.BookedSessionEstimationFragment instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<app.charger.ui.BookedSessionEstimationFragment> build() {
            // Factory plus session store, the same pair that ChargeEstimationFragment,
            // EstimationFragment, ChargingStatusFragment and ChargingSummaryFragment receive
            // below.
            return fragment -> {
                fragment.mViewModelFactory = viewModelFactory();
                fragment.sharedPreferenceRepository = sessionStoreProvider.get();
            };
        }
    }

    // ChargeEstimationFragment
    {
        injector(app.charger.ui.ChargeEstimationFragment.class, new SubcomponentProvider03(this));
        // app.booking.ui.BookingViewModelFactory.createAlternate (type 1)
        viewModel(app.welvivia.ui.WelviViaViewModel.class, () -> {
            // Five arguments: WelviVia fetcher, session store, wallet payment service, EvApi,
            // profile repository. The WelviVia fetcher provider is read nowhere else.
            app.welvivia.ui.WelviViaViewModel viewModel = new app.welvivia.ui.WelviViaViewModel(
                    welviViaFetcherProvider.get(), sessionStoreProvider.get(), walletPaymentServiceProvider.get(),
                    evApiProvider.get(), profileManagementRepositoryProvider.get());
            viewModel.commonRepository = commonRepositoryProvider.get();
            return viewModel;
        });
    }

    public final class SubcomponentBuilder03 extends ScreenSubcomponentBuilder03 {
        @Override
        public void seedInstance(app.charger.ui.ChargeEstimationFragment instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<app.charger.ui.ChargeEstimationFragment> build() {
            return fragment -> {
                fragment.mViewModelFactory = viewModelFactory();
                fragment.sharedPreferenceRepository = sessionStoreProvider.get();
            };
        }
    }

    // EstimationFragment, the estimate ChargeEstimationFragment shows in its own container
    {
        injector(app.charger.ui.EstimationFragment.class, new SubcomponentProvider35(this));
    }

    /**
     * Extends AndroidInjector.Builder directly rather than a named per-screen base class; create()
     * still calls seedInstance and then build().
     */
    public final class SubcomponentBuilder35 extends AndroidInjector.Builder<app.charger.ui.EstimationFragment> {
        @Override
        public void seedInstance(app.charger.ui.EstimationFragment instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<app.charger.ui.EstimationFragment> build() {
            return fragment -> {
                fragment.mViewModelFactory = viewModelFactory();
                fragment.sharedPreferenceRepository = sessionStoreProvider.get();
            };
        }
    }

    // ChargingStatusFragment
    {
        injector(app.charger.ui.ChargingStatusFragment.class, new SubcomponentProvider10(this));
        // app.home.observers.DetailViewModelFactory
        viewModel(app.home.observers.StationViewModel.class, () -> {
            // Six providers in this order: profile repository, station request API, session store,
            // feedback repository, station request service, booking API. It is the only view model
            // here built from the station request API, and although it is registered in the
            // ChargingStatusFragment block, any factory can create it.
            app.home.observers.StationViewModel viewModel = new app.home.observers.StationViewModel(
                    profileManagementRepositoryProvider.get(), stationRequestApiProvider.get(),
                    sessionStoreProvider.get(), feedbackRepositoryProvider.get(),
                    stationRequestServiceProvider.get(), bookingApiProvider.get());
            viewModel.commonRepository = commonRepositoryProvider.get();
            return viewModel;
        });
    }

    public final class SubcomponentBuilder10 extends ScreenSubcomponentBuilder10 {
        @Override
        public void seedInstance(app.charger.ui.ChargingStatusFragment instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<app.charger.ui.ChargingStatusFragment> build() {
            return fragment -> {
                fragment.mViewModelFactory = viewModelFactory();
                fragment.sharedPreferenceRepository = sessionStoreProvider.get();
            };
        }
    }

    // ChargingSummaryFragment
    {
        injector(app.charger.ui.ChargingSummaryFragment.class, new SubcomponentProvider12(this));
        // app.booking.ui.ServiceProvider.newSlotProvider (id 1)
        viewModel(app.charger.ui.ChargingSummaryViewModel.class, () -> {
            // EvApi, then profile repository, then session store. Argument order differs between
            // view models, so each lambda follows its own constructor.
            app.charger.ui.ChargingSummaryViewModel viewModel = new app.charger.ui.ChargingSummaryViewModel(
                    evApiProvider.get(), profileManagementRepositoryProvider.get(), sessionStoreProvider.get());
            viewModel.commonRepository = commonRepositoryProvider.get();
            return viewModel;
        });
    }

    public final class SubcomponentBuilder12 extends ScreenSubcomponentBuilder12 {
        @Override
        public void seedInstance(app.charger.ui.ChargingSummaryFragment instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<app.charger.ui.ChargingSummaryFragment> build() {
            return fragment -> {
                fragment.mViewModelFactory = viewModelFactory();
                fragment.sharedPreferenceRepository = sessionStoreProvider.get();
            };
        }
    }

    // app.charger.ui.ConnectChargerFragment
    {
        // Registers no view model. The key is app.charger.ui.ConnectChargerFragment, a different
        // class from the app.connector fragment registered later, so both entries coexist.
        injector(app.charger.ui.ConnectChargerFragment.class, new SubcomponentProvider14(this));
    }

    public final class SubcomponentBuilder14 extends ScreenSubcomponentBuilder14 {
        @Override
        public void seedInstance(app.charger.ui.ConnectChargerFragment instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<app.charger.ui.ConnectChargerFragment> build() {
            return fragment -> {
                fragment.viewModelFactory = viewModelFactory();
                fragment.sharedPreferenceRepository = sessionStoreProvider.get();
            };
        }
    }

    // PleaseWaitFragment
    {
        injector(app.charger.ui.PleaseWaitFragment.class, new SubcomponentProvider04(this));
    }

    public final class SubcomponentBuilder04 extends ScreenSubcomponentBuilder04 {
        @Override
        public void seedInstance(app.charger.ui.PleaseWaitFragment instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<app.charger.ui.PleaseWaitFragment> build() {
            return fragment -> {
                fragment.viewModelFactory = viewModelFactory();
                // Here the session store goes to sharedPreferencesRepo, a field name no other
                // screen in this file uses.
                fragment.sharedPreferencesRepo = sessionStoreProvider.get();
            };
        }
    }

    // app.connector.ConnectChargerFragment
    {
        injector(app.connector.ConnectChargerFragment.class, new DependencyProviderW0(this));
        // app.booking.ui.ServiceProvider.newNotificationProvider (id 8)
        viewModel(app.connector.ConnectorDetailViewModel.class, () -> {
            // Session store, EvApi, profile repository; ChargingSummaryViewModel takes the same
            // three providers in a different order.
            app.connector.ConnectorDetailViewModel viewModel = new app.connector.ConnectorDetailViewModel(
                    sessionStoreProvider.get(), evApiProvider.get(), profileManagementRepositoryProvider.get());
            viewModel.commonRepository = commonRepositoryProvider.get();
            return viewModel;
        });
    }

    public final class SubcomponentBuilderP2 extends ScreenInjectorBuilderQ6 {
        SubcomponentBuilderP2(Void unused) {
        }

        @Override
        public void seedInstance(app.connector.ConnectChargerFragment instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<app.connector.ConnectChargerFragment> build() {
            return fragment -> fragment.viewModelFactory = viewModelFactory();
        }
    }

    // OtpExpiredFragment: no injected members
    {
        // An empty injector for OtpExpiredFragment, present so that injecting it finds a factory.
        injector(app.payment.ui.OtpExpiredFragment.class, new SubcomponentProvider15(this));
    }

    public final class SubcomponentBuilder15 extends ScreenSubcomponentBuilder15 {
        @Override
        public void seedInstance(app.payment.ui.OtpExpiredFragment instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<app.payment.ui.OtpExpiredFragment> build() {
            return fragment -> {
            };
        }
    }

    // ======================= wallets / history / negative balance =======================

    // PaymentMethodsActivity
    {
        injector(com.melnoto.evapp.features.paymentmethods.PaymentMethodsActivity.class, new DependencyProviderU0(this));
        // app.booking.ui.ServiceProvider.newMeterProvider (id 4); the activity imports it as PaymentMethodsViewModel
        viewModel(app.paymentmethods.WalletsViewModel.class, () -> {
            // Wallet payment service, session store, profile repository; PaymentHistoryViewModel
            // takes the same three in the same order.
            app.paymentmethods.WalletsViewModel viewModel = new app.paymentmethods.WalletsViewModel(
                    walletPaymentServiceProvider.get(), sessionStoreProvider.get(), profileManagementRepositoryProvider.get());
            viewModel.commonRepository = commonRepositoryProvider.get();
            return viewModel;
        });
    }

    public final class SubcomponentBuilderR0 extends PaymentMethodsActivitySubcomponentBuilder {
        SubcomponentBuilderR0(Void unused) {
        }

        @Override
        public void seedInstance(com.melnoto.evapp.features.paymentmethods.PaymentMethodsActivity instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<com.melnoto.evapp.features.paymentmethods.PaymentMethodsActivity> build() {
            return activity -> {
                activity.mViewModelFactory = viewModelFactory();
                activity.sharedPreferenceRepository = sessionStoreProvider.get();
                activity.fragmentDispatchingAndroidInjector = fragmentInjector();
            };
        }
    }

    // PaymentStatusActivity
    {
        injector(com.melnoto.evapp.features.paymentmethods.otplinkpaytm.PaymentStatusActivity.class,
                new DependencyProviderU1(this));
    }

    public final class SubcomponentBuilderA extends PaymentStatusActivitySubcomponentBuilder {
        SubcomponentBuilderA(Void unused) {
        }

        @Override
        public void seedInstance(com.melnoto.evapp.features.paymentmethods.otplinkpaytm.PaymentStatusActivity instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<com.melnoto.evapp.features.paymentmethods.otplinkpaytm.PaymentStatusActivity> build() {
            // The only field set is the fragment injector, through which the two Paytm fragments
            // registered next can be injected.
            return activity -> activity.fragmentDispatchingAndroidInjector = fragmentInjector();
        }
    }

    // PaytmOtpFragment and PaytmLinkSuccessFragment, the fragments PaymentStatusActivity shows
    {
        // PaytmOtpFragment gets a builder class with the usual seedInstance check; its sibling on
        // the next line is registered without one.
        injector(app.otp2.PaytmOtpFragment.class, new SubcomponentProvider36(this));
        // Registered with lambdas instead of a builder class. The Provider returns a Factory whose
        // create ignores the screen and returns an injector that sets nothing, so no null check
        // runs. The cast gives the inner lambda its functional type; without it, the outer
        // lambda's return target, derived from Provider<?>, would be Object, which a lambda cannot
        // target.
        injector(app.otp2.PaytmLinkSuccessFragment.class,
                () -> (AndroidInjector.Factory<app.otp2.PaytmLinkSuccessFragment>) screen -> fragment -> { });
        // Session store, then wallet payment service: the reverse of WalletsViewModel, which takes
        // the wallet service first.
        viewModel(app.otp2.PaytmOtpViewModel.class, () -> {
            app.otp2.PaytmOtpViewModel viewModel = new app.otp2.PaytmOtpViewModel(sessionStoreProvider.get(),
                    walletPaymentServiceProvider.get());
            viewModel.commonRepository = commonRepositoryProvider.get();
            return viewModel;
        });
    }

    /**
     * Extends AndroidInjector.Builder directly and writes only mViewModelFactory, through which
     * PaytmOtpViewModel can be created.
     */
    public final class SubcomponentBuilder36 extends AndroidInjector.Builder<app.otp2.PaytmOtpFragment> {
        @Override
        public void seedInstance(app.otp2.PaytmOtpFragment instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<app.otp2.PaytmOtpFragment> build() {
            return fragment -> fragment.mViewModelFactory = viewModelFactory();
        }
    }

    // MinWalletBalanceFragment (asks the default factory; registered as booking/SwitchingProvider id 25 builds it)
    {
        // The injector entry and the view model entry made here are independent; each goes into
        // its own map.
        injector(app.paymentmethods.MinWalletBalanceFragment.class, new SubcomponentProvider20(this));
        viewModel(app.paymentmethods.MinWalletBalanceViewModel.class, () -> {
            // No-argument constructor; commonRepository is its only injected dependency, as for
            // PhoneInputViewModel and NotificationSettingsViewModel.
            app.paymentmethods.MinWalletBalanceViewModel viewModel = new app.paymentmethods.MinWalletBalanceViewModel();
            viewModel.commonRepository = commonRepositoryProvider.get();
            return viewModel;
        });
    }

    public final class SubcomponentBuilder20 extends ScreenInjectorBuilderX5 {
        @Override
        public void seedInstance(app.paymentmethods.MinWalletBalanceFragment instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<app.paymentmethods.MinWalletBalanceFragment> build() {
            // An empty injector; the fragment's class still needs this entry for its injection to
            // succeed.
            return fragment -> {
            };
        }
    }

    // AccountTransactionHistoryActivity
    {
        injector(com.melnoto.evapp.features.paymentmethods.AccountTransactionHistoryActivity.class,
                new AccountTransactionHistorySubcomponentProvider(this));
        // app.booking.ui.ServiceProvider.newMeterReadProvider (id 5)
        viewModel(app.paymentmethods.PaymentHistoryViewModel.class, () -> {
            app.paymentmethods.PaymentHistoryViewModel viewModel = new app.paymentmethods.PaymentHistoryViewModel(
                    walletPaymentServiceProvider.get(), sessionStoreProvider.get(), profileManagementRepositoryProvider.get());
            viewModel.commonRepository = commonRepositoryProvider.get();
            return viewModel;
        });
    }

    public final class AccountTransactionHistorySubcomponentHolder extends AccountTransactionHistorySubcomponentBuilder {
        @Override
        public void seedInstance(com.melnoto.evapp.features.paymentmethods.AccountTransactionHistoryActivity instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<com.melnoto.evapp.features.paymentmethods.AccountTransactionHistoryActivity> build() {
            // A factory and a fragment injector; TransactionHistoryFilterFragment, registered
            // next, is one class that fragment injector can resolve.
            return activity -> {
                activity.mViewModelFactory = viewModelFactory();
                activity.fragmentDispatchingAndroidInjector = fragmentInjector();
            };
        }
    }

    // TransactionHistoryFilterFragment
    {
        injector(app.paymentmethods.TransactionHistoryFilterFragment.class, new DependencyProviderY0(this));
    }

    public final class SubcomponentBuilderP5 extends ScreenInjectorBuilderT6 {
        SubcomponentBuilderP5(Void unused) {
        }

        @Override
        public void seedInstance(app.paymentmethods.TransactionHistoryFilterFragment instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<app.paymentmethods.TransactionHistoryFilterFragment> build() {
            return fragment -> fragment.viewModelFactory = viewModelFactory();
        }
    }

    // PayNegativeBalanceActivity
    {
        injector(com.melnoto.evapp.features.negativebalance.PayNegativeBalanceActivity.class,
                new DependencyProviderT3(this));
        // app.valroria.ViewModelFactory.createNegativeBalance (index 5)
        viewModel(app.payment2.NegativeBalanceViewModel.class, () -> {
            // Session store and wallet payment service, in the same order PaytmOtpViewModel uses.
            app.payment2.NegativeBalanceViewModel viewModel = new app.payment2.NegativeBalanceViewModel(
                    sessionStoreProvider.get(), walletPaymentServiceProvider.get());
            viewModel.commonRepository = commonRepositoryProvider.get();
            return viewModel;
        });
    }

    public final class SubcomponentBuilderF3 extends PayNegativeBalanceActivitySubcomponentBuilder {
        SubcomponentBuilderF3(Void unused) {
        }

        @Override
        public void seedInstance(com.melnoto.evapp.features.negativebalance.PayNegativeBalanceActivity instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<com.melnoto.evapp.features.negativebalance.PayNegativeBalanceActivity> build() {
            return activity -> {
                // This activity's fields are viewModelFactory and fragmentInjector, not the
                // mViewModelFactory and fragmentDispatchingAndroidInjector names that
                // LoginActivity and HomeActivity use.
                activity.viewModelFactory = viewModelFactory();
                activity.fragmentInjector = fragmentInjector();
            };
        }
    }

    // TransactionSuccessFragment
    {
        // Registers no view model. NegativeBalanceViewModel, from the block above, is in the same
        // map and reachable through this fragment's factory.
        injector(app.payment2.TransactionSuccessFragment.class, new DependencyProviderZ1(this));
    }

    public final class SubcomponentBuilderT6 extends ScreenInjectorBuilderV6 {
        SubcomponentBuilderT6(Void unused) {
        }

        @Override
        public void seedInstance(app.payment2.TransactionSuccessFragment instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<app.payment2.TransactionSuccessFragment> build() {
            return fragment -> fragment.viewModelFactory = viewModelFactory();
        }
    }

    // PaytmPhoneNumberSheet
    {
        // Here the screen and view model classes are named through imports instead of fully
        // qualified names; the keys are the same Class objects either way.
        injector(PaytmPhoneNumberSheet.class, new DependencyProviderS0(this));
        // booking/SwitchingProvider id 23
        viewModel(PhoneInputViewModel.class, () -> {
            PhoneInputViewModel viewModel = new PhoneInputViewModel();
            viewModel.commonRepository = commonRepositoryProvider.get();
            return viewModel;
        });
    }

    public final class SubcomponentBuilderN1 extends ScreenInjectorBuilderS4 {
        SubcomponentBuilderN1(Void unused) {
        }

        @Override
        public void seedInstance(PaytmPhoneNumberSheet instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<PaytmPhoneNumberSheet> build() {
            return sheet -> sheet.viewModelFactory = viewModelFactory();
        }
    }

    // ======================= booking =======================

    // ViewBookingsActivity
    {
        // BookingViewModel, registered here, and BookingViewModel2, registered in the next block,
        // are separate classes, so neither entry replaces the other.
        injector(com.melnoto.evapp.features.booking.ViewBookingsActivity.class, new SubcomponentProvider33(this));
        // app.booking.ui.ServiceProvider.newBookingProvider (id 0)
        viewModel(app.booking.ui.BookingViewModel.class, () -> {
            // Booking API, session store, profile repository. BookingViewModel2 starts with the
            // same two providers and adds EvApi and the station request service.
            app.booking.ui.BookingViewModel viewModel = new app.booking.ui.BookingViewModel(
                    bookingApiProvider.get(), sessionStoreProvider.get(), profileManagementRepositoryProvider.get());
            viewModel.commonRepository = commonRepositoryProvider.get();
            return viewModel;
        });
    }

    public final class SubcomponentBuilder33 extends ViewBookingsActivitySubcomponentBuilder {
        @Override
        public void seedInstance(com.melnoto.evapp.features.booking.ViewBookingsActivity instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<com.melnoto.evapp.features.booking.ViewBookingsActivity> build() {
            return activity -> {
                activity.fragmentDispatchingAndroidInjector = fragmentInjector();
                // Here the session store goes into a field named helper; BookSessionActivity below
                // uses sessionStore.
                activity.helper = sessionStoreProvider.get();
                activity.viewModelFactory = viewModelFactory();
            };
        }
    }

    // BookSessionActivity
    {
        injector(com.melnoto.evapp.features.booking.BookSessionActivity.class, new BookSessionSubcomponentProvider(this));
        // app.booking.ui.BookingViewModelFactory.createBookingViewModel (type 0)
        viewModel(app.booking.ui.BookingViewModel2.class, () -> {
            app.booking.ui.BookingViewModel2 viewModel = new app.booking.ui.BookingViewModel2(
                    bookingApiProvider.get(), sessionStoreProvider.get(), evApiProvider.get(),
                    profileManagementRepositoryProvider.get(), stationRequestServiceProvider.get());
            viewModel.commonRepository = commonRepositoryProvider.get();
            return viewModel;
        });
    }

    public final class BookSessionSubcomponentHolder extends BookSessionSubcomponentBuilder {
        @Override
        public void seedInstance(com.melnoto.evapp.features.booking.BookSessionActivity instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<com.melnoto.evapp.features.booking.BookSessionActivity> build() {
            return activity -> {
                // sessionStore is the field name CancelledBookingsFragment also uses.
                activity.sessionStore = sessionStoreProvider.get();
                activity.fragmentInjector = fragmentInjector();
                activity.viewModelFactory = viewModelFactory();
            };
        }
    }

    // BookingSuccessActivity
    {
        // BookingSuccessActivity and BookingSuccessFragment are different keys, each with its own
        // builder.
        injector(com.melnoto.evapp.features.booking.BookingSuccessActivity.class,
                new BookingSuccessSubcomponentProvider(this));
    }

    public final class BookingSuccessSubcomponentHolder extends BookingSuccessSubcomponentBuilder {
        @Override
        public void seedInstance(com.melnoto.evapp.features.booking.BookingSuccessActivity instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<com.melnoto.evapp.features.booking.BookingSuccessActivity> build() {
            return activity -> activity.viewModelFactory = viewModelFactory();
        }
    }

    // BookingCalendarFragment
    {
        // The booking fragments from here to MyBookingFragment register no view models. Those
        // given a factory reach BookingViewModel, BookingViewModel2 or any other entry through the
        // shared map.
        injector(app.booking.ui.BookingCalendarFragment.class, new SubcomponentProvider19(this));
    }

    public final class SubcomponentBuilder19 extends ScreenInjectorBuilderX4 {
        @Override
        public void seedInstance(app.booking.ui.BookingCalendarFragment instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<app.booking.ui.BookingCalendarFragment> build() {
            return fragment -> fragment.mViewModelFactory = viewModelFactory();
        }
    }

    // BookingFilterFragment
    {
        injector(app.booking.ui.BookingFilterFragment.class, new SubcomponentProvider24(this));
    }

    public final class SubcomponentBuilder24 extends ScreenInjectorBuilderZ5 {
        @Override
        public void seedInstance(app.booking.ui.BookingFilterFragment instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<app.booking.ui.BookingFilterFragment> build() {
            return fragment -> fragment.viewModelFactory = viewModelFactory();
        }
    }

    // BookingSuccessFragment
    {
        injector(app.booking.ui.BookingSuccessFragment.class, new SubcomponentProvider23(this));
    }

    public final class SubcomponentBuilder23 extends ScreenInjectorBuilderZ4 {
        @Override
        public void seedInstance(app.booking.ui.BookingSuccessFragment instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<app.booking.ui.BookingSuccessFragment> build() {
            return fragment -> fragment.viewModelFactory = viewModelFactory();
        }
    }

    // BookingSummaryFragment
    {
        injector(app.booking.ui.BookingSummaryFragment.class, new BookingSummarySubcomponentProvider(this));
    }

    /**
     * Extends AndroidInjector.Builder directly, as does the CancelledBookingsFragment builder
     * below.
     */
    public final class BookingSummarySubcomponentHolder
            extends AndroidInjector.Builder<app.booking.ui.BookingSummaryFragment> {
        @Override
        public void seedInstance(app.booking.ui.BookingSummaryFragment instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<app.booking.ui.BookingSummaryFragment> build() {
            return fragment -> fragment.viewModelFactory = viewModelFactory();
        }
    }

    // CancellationPolicyFragment
    {
        injector(app.booking.ui.CancellationPolicyFragment.class, new SubcomponentProvider21(this));
    }

    public final class SubcomponentBuilder21 extends ScreenInjectorBuilderY4 {
        @Override
        public void seedInstance(app.booking.ui.CancellationPolicyFragment instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<app.booking.ui.CancellationPolicyFragment> build() {
            // Like the filter, success and summary fragments, this one gets viewModelFactory;
            // among the booking fragments, only BookingCalendarFragment uses mViewModelFactory.
            return fragment -> fragment.viewModelFactory = viewModelFactory();
        }
    }

    // CancelledBookingsFragment
    {
        injector(app.booking.ui.CancelledBookingsFragment.class, new CancelledBookingsSubcomponentProvider(this));
    }

    public final class CancelledBookingsSubcomponentHolder
            extends AndroidInjector.Builder<app.booking.ui.CancelledBookingsFragment> {
        @Override
        public void seedInstance(app.booking.ui.CancelledBookingsFragment instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<app.booking.ui.CancelledBookingsFragment> build() {
            // Only the session store is set, as sessionStore; no factory reaches this fragment.
            return fragment -> fragment.sessionStore = sessionStoreProvider.get();
        }
    }

    // MyBookingFragment
    {
        injector(app.booking.ui.MyBookingFragment.class, new SubcomponentProvider22(this));
    }

    public final class SubcomponentBuilder22 extends ScreenInjectorBuilderY5 {
        @Override
        public void seedInstance(app.booking.ui.MyBookingFragment instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<app.booking.ui.MyBookingFragment> build() {
            // MyBookingFragment likewise gets just the session store, under the field name
            // userSession.
            return fragment -> fragment.userSession = sessionStoreProvider.get();
        }
    }

    // ======================= history / usage / account / vehicles / locations =======================

    // MyUsageActivity
    {
        injector(com.melnoto.evapp.features.usage.MyUsageActivity.class, new DependencyProviderS3(this));
        // app.valroria.ViewModelFactory.createUsage builds it the same way (index 19).
        viewModel(app.usage.ui.UsageViewModel.class, () -> {
            // Profile usage API, then session store; only this view model reads that API provider.
            app.usage.ui.UsageViewModel viewModel = new app.usage.ui.UsageViewModel(
                    profileUsageApiProvider.get(), sessionStoreProvider.get());
            viewModel.commonRepository = commonRepositoryProvider.get();
            return viewModel;
        });
    }

    /**
     * Takes a Void argument. Its injector writes three fields, including the fragment injector
     * through which FilterTimeFragment and AllProfileUsageFragment can be injected.
     */
    public final class SubcomponentBuilderV1 extends MyUsageActivitySubcomponentBuilder {
        SubcomponentBuilderV1(Void unused) {
        }

        @Override
        public void seedInstance(com.melnoto.evapp.features.usage.MyUsageActivity instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<com.melnoto.evapp.features.usage.MyUsageActivity> build() {
            return activity -> {
                activity.sharedPreferenceRepository = sessionStoreProvider.get();
                activity.fragmentDispatchingAndroidInjector = fragmentInjector();
                activity.mViewModelFactory = viewModelFactory();
            };
        }
    }

    // FilterTimeFragment (UsageViewModel: see MyUsageActivity)
    {
        injector(app.usage.FilterTimeFragment.class, new DependencyProviderX0(this));
    }

    public final class SubcomponentBuilderZ2 extends ScreenInjectorBuilderS5 {
        SubcomponentBuilderZ2(Void unused) {
        }

        @Override
        public void seedInstance(app.usage.FilterTimeFragment instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<app.usage.FilterTimeFragment> build() {
            return fragment -> fragment.viewModelFactory = viewModelFactory();
        }
    }

    // AllProfileUsageFragment (UsageViewModel: see MyUsageActivity)
    {
        // Differs from FilterTimeFragment only in the field it exposes for the factory:
        // mViewModelFactory rather than viewModelFactory.
        injector(app.usage.ui.AllProfileUsageFragment.class, new DependencyProviderX2(this));
    }

    public final class SubcomponentBuilderZ3 extends ScreenInjectorBuilderT4 {
        SubcomponentBuilderZ3(Void unused) {
        }

        @Override
        public void seedInstance(app.usage.ui.AllProfileUsageFragment instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<app.usage.ui.AllProfileUsageFragment> build() {
            return fragment -> fragment.mViewModelFactory = viewModelFactory();
        }
    }

    // ProfileSwitchBottomSheet, MyUsageActivity's profile switcher (StationViewModel: see ChargingStatusFragment)
    {
        // Also registered through lambdas, but this injector writes two fields. With no builder
        // class there is no seedInstance check; create ignores its argument, and the returned
        // injector works on whatever instance inject receives.
        injector(app.usage.ui.ProfileSwitchBottomSheet.class,
                () -> (AndroidInjector.Factory<app.usage.ui.ProfileSwitchBottomSheet>) screen -> sheet -> {
                    sheet.viewModelFactory = viewModelFactory();
                    sheet.sharedPreferenceRepository = sessionStoreProvider.get();
                });
    }

    // WelviViaActivity
    {
        injector(com.melnoto.evapp.features.welvivia.WelviViaActivity.class, new WelviViaSubcomponentProvider(this));
        // WelviViaViewModel is registered with ChargeEstimationFragment (charger / payment).
    }

    /**
     * WelviViaActivity's injector writes only fragmentInjector and viewModelFactory; no session
     * store is set on it.
     */
    public final class WelviViaSubcomponentHolder extends WelviViaSubcomponentBuilder {
        @Override
        public void seedInstance(com.melnoto.evapp.features.welvivia.WelviViaActivity instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<com.melnoto.evapp.features.welvivia.WelviViaActivity> build() {
            return activity -> {
                activity.fragmentInjector = fragmentInjector();
                activity.viewModelFactory = viewModelFactory();
            };
        }
    }

    // WelviViaFragment (WelviViaViewModel: see WelviViaActivity)
    {
        injector(app.welvivia.ui.WelviViaFragment.class, new SubcomponentProvider01(this));
    }

    public final class SubcomponentBuilder01 extends ScreenSubcomponentBuilder01 {
        @Override
        public void seedInstance(app.welvivia.ui.WelviViaFragment instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<app.welvivia.ui.WelviViaFragment> build() {
            return fragment -> fragment.viewModelFactory = viewModelFactory();
        }
    }

    // FilterFragment (WelviViaViewModel: see WelviViaActivity)
    {
        // This is app.welvivia.ui.FilterFragment; the other filter screens in this file are
        // different classes under their own keys.
        injector(app.welvivia.ui.FilterFragment.class, new DependencyProviderR1(this));
    }

    public final class SubcomponentBuilderH5 extends FilterFragmentSubcomponentBuilder {
        SubcomponentBuilderH5(Void unused) {
        }

        @Override
        public void seedInstance(app.welvivia.ui.FilterFragment instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<app.welvivia.ui.FilterFragment> build() {
            return fragment -> fragment.viewModelFactory = viewModelFactory();
        }
    }

    // MyAccountActivity
    {
        injector(com.melnoto.evapp.features.profilemanagement.MyAccountActivity.class, new DependencyProviderS2(this));
        // app.valroria.ViewModelFactory.createMyAccount builds it the same way (index 9).
        viewModel(app.profile.MyAccountViewModel.class, () -> {
            // Session store before profile repository: the reverse of ProfileViewModel's order,
            // although both take the same two providers.
            app.profile.MyAccountViewModel viewModel = new app.profile.MyAccountViewModel(
                    sessionStoreProvider.get(), profileManagementRepositoryProvider.get());
            viewModel.commonRepository = commonRepositoryProvider.get();
            return viewModel;
        });
    }

    public final class SubcomponentBuilderN0 extends MyAccountActivitySubcomponentBuilder {
        SubcomponentBuilderN0(Void unused) {
        }

        @Override
        public void seedInstance(com.melnoto.evapp.features.profilemanagement.MyAccountActivity instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<com.melnoto.evapp.features.profilemanagement.MyAccountActivity> build() {
            return activity -> {
                activity.sharedPreferenceRepository = sessionStoreProvider.get();
                activity.viewModelFactory = viewModelFactory();
            };
        }
    }

    // UpdateProfileActivity
    {
        // The view model class is in the top-level profile package, not in app.profile, where
        // MyAccountViewModel lives.
        injector(com.melnoto.evapp.features.profilemanagement.UpdateProfileActivity.class, new SubcomponentProvider30(this));
        // app.valroria.ViewModelFactory.createProfile builds it the same way (index 11).
        viewModel(profile.ProfileViewModel.class, () -> {
            profile.ProfileViewModel viewModel = new profile.ProfileViewModel(
                    profileManagementRepositoryProvider.get(), sessionStoreProvider.get());
            viewModel.commonRepository = commonRepositoryProvider.get();
            return viewModel;
        });
    }

    public final class SubcomponentBuilder30 extends UpdateProfileActivitySubcomponentBuilder {
        @Override
        public void seedInstance(com.melnoto.evapp.features.profilemanagement.UpdateProfileActivity instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<com.melnoto.evapp.features.profilemanagement.UpdateProfileActivity> build() {
            return activity -> {
                activity.mViewModelFactory = viewModelFactory();
                activity.sharedPreferenceRepository = sessionStoreProvider.get();
            };
        }
    }

    // UpdateEmailActivity (ProfileViewModel: see UpdateProfileActivity)
    {
        // UpdateEmailActivity receives only the factory, while UpdateProfileActivity above also
        // gets the session store.
        injector(com.melnoto.evapp.features.profilemanagement.UpdateEmailActivity.class, new SubcomponentProvider29(this));
    }

    public final class SubcomponentBuilder29 extends UpdateEmailActivitySubcomponentBuilder {
        @Override
        public void seedInstance(com.melnoto.evapp.features.profilemanagement.UpdateEmailActivity instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<com.melnoto.evapp.features.profilemanagement.UpdateEmailActivity> build() {
            return activity -> activity.mViewModelFactory = viewModelFactory();
        }
    }

    // InvoiceDetailsActivity (ProfileViewModel and MyAccountViewModel: see above)
    {
        injector(com.melnoto.evapp.features.profilemanagement.InvoiceDetailsActivity.class, new DependencyProviderR3(this));
    }

    /**
     * Takes a Void argument; its injector writes a factory and the session store.
     */
    public final class SubcomponentBuilderL1 extends InvoiceDetailsActivitySubcomponentBuilder {
        SubcomponentBuilderL1(Void unused) {
        }

        @Override
        public void seedInstance(com.melnoto.evapp.features.profilemanagement.InvoiceDetailsActivity instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<com.melnoto.evapp.features.profilemanagement.InvoiceDetailsActivity> build() {
            return activity -> {
                activity.viewModelFactory = viewModelFactory();
                activity.sharedPreferenceRepository = sessionStoreProvider.get();
            };
        }
    }

    // ResetPasswordActivity
    {
        injector(com.melnoto.evapp.features.profilemanagement.ResetPasswordActivity.class,
                new ResetPasswordSubcomponentProvider(this));
        // app.valroria.ViewModelFactory.createResetPassword builds it the same way (index 10).
        viewModel(resetpassword.ResetPasswordViewModel.class, () -> {
            // Same two providers and order as ProfileViewModel; the class is in the top-level
            // resetpassword package.
            resetpassword.ResetPasswordViewModel viewModel = new resetpassword.ResetPasswordViewModel(
                    profileManagementRepositoryProvider.get(), sessionStoreProvider.get());
            viewModel.commonRepository = commonRepositoryProvider.get();
            return viewModel;
        });
    }

    public final class ResetPasswordSubcomponentHolder extends ResetPasswordSubcomponentBuilder {
        @Override
        public void seedInstance(com.melnoto.evapp.features.profilemanagement.ResetPasswordActivity instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<com.melnoto.evapp.features.profilemanagement.ResetPasswordActivity> build() {
            // ResetPasswordActivity gets only viewModelFactory, without the m prefix that
            // UpdateProfileActivity uses.
            return activity -> activity.viewModelFactory = viewModelFactory();
        }
    }

    // MyVehiclesActivity
    {
        injector(com.melnoto.evapp.features.myvehicles.MyVehiclesActivity.class, new DependencyProviderT0(this));
        // app.booking.ui.ServiceProvider.newPaymentProvider builds it the same way (case 3).
        viewModel(app.vehicles.ui.MyVehiclesViewModel.class, () -> {
            // Delete-vehicle API first, then session store and profile repository; the
            // delete-vehicle API provider is read only here.
            app.vehicles.ui.MyVehiclesViewModel viewModel = new app.vehicles.ui.MyVehiclesViewModel(
                    deleteVehicleApiProvider.get(), sessionStoreProvider.get(), profileManagementRepositoryProvider.get());
            viewModel.commonRepository = commonRepositoryProvider.get();
            return viewModel;
        });
    }

    public final class SubcomponentBuilderF5 extends MyVehiclesActivitySubcomponentBuilder {
        SubcomponentBuilderF5(Void unused) {
        }

        @Override
        public void seedInstance(com.melnoto.evapp.features.myvehicles.MyVehiclesActivity instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<com.melnoto.evapp.features.myvehicles.MyVehiclesActivity> build() {
            // The factory can create MyVehiclesViewModel from the entry above; no fragment
            // injector or session store is set on this activity.
            return activity -> activity.mViewModelFactory = viewModelFactory();
        }
    }

    // ======================= help / notifications / review / rfid / schedule =======================

    // HelpAndSupportActivity
    {
        injector(com.melnoto.evapp.features.help.HelpAndSupportActivity.class, new HelpAndSupportSubcomponentProvider(this));
        // app.valroria.ViewModelFactory.createFaq builds it the same way (index 1).
        viewModel(app.help.FaqViewModel.class, () -> {
            // FAQ service, then session store; the FAQ service provider is read nowhere else.
            app.help.FaqViewModel viewModel = new app.help.FaqViewModel(
                    faqServiceProvider.get(), sessionStoreProvider.get());
            viewModel.commonRepository = commonRepositoryProvider.get();
            return viewModel;
        });
    }

    public final class HelpAndSupportSubcomponentHolder extends HelpAndSupportSubcomponentBuilder {
        @Override
        public void seedInstance(com.melnoto.evapp.features.help.HelpAndSupportActivity instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<com.melnoto.evapp.features.help.HelpAndSupportActivity> build() {
            return activity -> {
                activity.fragmentInjector = fragmentInjector();
                activity.sharedPreferenceRepository = sessionStoreProvider.get();
                activity.viewModelFactory = viewModelFactory();
            };
        }
    }

    // FaqTypeSelectionFragment (FaqViewModel: see HelpAndSupportActivity)
    {
        injector(app.help.FaqTypeSelectionFragment.class, new DependencyProviderW2(this));
    }

    public final class SubcomponentBuilderL5 extends ScreenInjectorBuilderR5 {
        SubcomponentBuilderL5(Void unused) {
        }

        @Override
        public void seedInstance(app.help.FaqTypeSelectionFragment instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<app.help.FaqTypeSelectionFragment> build() {
            // Of the three FAQ fragments, only this one also receives the session store.
            return fragment -> {
                fragment.viewModelFactory = viewModelFactory();
                fragment.sharedPreferenceRepository = sessionStoreProvider.get();
            };
        }
    }

    // FaqListFragment (FaqViewModel: see HelpAndSupportActivity)
    {
        injector(app.help.FaqListFragment.class, new DependencyProviderV3(this));
    }

    public final class SubcomponentBuilderV5 extends ScreenInjectorBuilderQ5 {
        SubcomponentBuilderV5(Void unused) {
        }

        @Override
        public void seedInstance(app.help.FaqListFragment instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<app.help.FaqListFragment> build() {
            return fragment -> fragment.viewModelFactory = viewModelFactory();
        }
    }

    // ProfileSpecificFaqFragment (FaqViewModel: see HelpAndSupportActivity)
    {
        // ProfileSpecificFaqFragment uses the mViewModelFactory name, unlike the other two FAQ
        // fragments.
        injector(app.help.ProfileSpecificFaqFragment.class, new SubcomponentProvider09(this));
    }

    public final class SubcomponentBuilder09 extends ScreenSubcomponentBuilder09 {
        @Override
        public void seedInstance(app.help.ProfileSpecificFaqFragment instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<app.help.ProfileSpecificFaqFragment> build() {
            return fragment -> fragment.mViewModelFactory = viewModelFactory();
        }
    }

    // ReviewActivity
    {
        injector(com.melnoto.evapp.features.review.ReviewActivity.class, new ReviewSubcomponentProvider(this));
        // FeedbackViewModel_Factory.provideInstance builds it the same way.
        viewModel(com.melnoto.evapp.features.review.FeedbackViewModel.class, () -> {
            // Session store, then feedback repository; StationViewModel reads the same feedback
            // repository provider.
            com.melnoto.evapp.features.review.FeedbackViewModel viewModel =
                    new com.melnoto.evapp.features.review.FeedbackViewModel(
                            sessionStoreProvider.get(), feedbackRepositoryProvider.get());
            viewModel.commonRepository = commonRepositoryProvider.get();
            return viewModel;
        });
    }

    public final class ReviewSubcomponentHolder extends ReviewSubcomponentBuilder {
        @Override
        public void seedInstance(com.melnoto.evapp.features.review.ReviewActivity instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<com.melnoto.evapp.features.review.ReviewActivity> build() {
            // the fields and order of ReviewActivity_MembersInjector
            return activity -> {
                activity.fragmentDispatchingAndroidInjector = fragmentInjector();
                activity.mViewModelFactory = viewModelFactory();
                activity.sharedPreferenceRepository = sessionStoreProvider.get();
            };
        }
    }

    // SubmitReviewFragment (FeedbackViewModel: see ReviewActivity)
    {
        injector(com.melnoto.evapp.features.review.SubmitReviewFragment.class, new SubcomponentProvider26(this));
    }

    public final class SubcomponentBuilder26 extends SubmitReviewFragmentSubcomponentBuilder {
        @Override
        public void seedInstance(com.melnoto.evapp.features.review.SubmitReviewFragment instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<com.melnoto.evapp.features.review.SubmitReviewFragment> build() {
            // as SubmitReviewFragment_MembersInjector
            return fragment -> fragment.mViewModelFactory = viewModelFactory();
        }
    }

    // CaldeNorActivity
    {
        injector(com.melnoto.evapp.features.caldenor.CaldeNorActivity.class, new DependencyProviderQ2(this));
    }

    public final class SubcomponentBuilderD4 extends CaldeNorActivitySubcomponentBuilder {
        SubcomponentBuilderD4(Void unused) {
        }

        @Override
        public void seedInstance(com.melnoto.evapp.features.caldenor.CaldeNorActivity instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<com.melnoto.evapp.features.caldenor.CaldeNorActivity> build() {
            // Only the fragment injector: CaldeNorActivity receives neither a factory nor a
            // session store from here.
            return activity -> activity.fragmentDispatchingAndroidInjector = fragmentInjector();
        }
    }

    // CaldeNorFragment
    {
        injector(app.rfid.ui.CaldeNorFragment.class, new SubcomponentProvider13(this));
        viewModel(app.rfid.ui.CaldeNorViewModel.class, () -> {
            // Four providers: RFID service, session store, profile repository, wallet payment
            // service. The RFID OTP service that OtpViewModel uses in the next block is a separate
            // provider.
            app.rfid.ui.CaldeNorViewModel viewModel = new app.rfid.ui.CaldeNorViewModel(
                    rfidServiceProvider.get(), sessionStoreProvider.get(),
                    profileManagementRepositoryProvider.get(), walletPaymentServiceProvider.get());
            viewModel.commonRepository = commonRepositoryProvider.get();
            return viewModel;
        });
    }

    public final class SubcomponentBuilder13 extends ScreenSubcomponentBuilder13 {
        @Override
        public void seedInstance(app.rfid.ui.CaldeNorFragment instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<app.rfid.ui.CaldeNorFragment> build() {
            return fragment -> fragment.mViewModelFactory = viewModelFactory();
        }
    }

    // RFIDOtpActivity
    {
        injector(com.melnoto.evapp.features.caldenor.RFIDOtpActivity.class, new DependencyProviderV1(this));
        // app.valroria.ViewModelFactory.createOtp builds it the same way (index 16).
        viewModel(app.rfid.ui.OtpViewModel.class, () -> {
            // Session store, then RFID OTP service; this is the only view model built from that
            // provider.
            app.rfid.ui.OtpViewModel viewModel = new app.rfid.ui.OtpViewModel(
                    sessionStoreProvider.get(), rfidOtpServiceProvider.get());
            viewModel.commonRepository = commonRepositoryProvider.get();
            return viewModel;
        });
    }

    /**
     * Takes a Void argument and writes only the factory, which can create OtpViewModel from the
     * entry above.
     */
    public final class SubcomponentBuilderH2 extends RFIDOtpActivitySubcomponentBuilder {
        SubcomponentBuilderH2(Void unused) {
        }

        @Override
        public void seedInstance(com.melnoto.evapp.features.caldenor.RFIDOtpActivity instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<com.melnoto.evapp.features.caldenor.RFIDOtpActivity> build() {
            return activity -> activity.mViewModelFactory = viewModelFactory();
        }
    }

    // PrileRiaActivity
    {
        injector(com.melnoto.evapp.features.prileria.PrileRiaActivity.class, new PrileRiaSubcomponentProvider(this));
        // app.valroria.ViewModelFactory.createSetSchedule builds it the same way (index 17).
        viewModel(app.prileria.ui.SetScheduleViewModel.class, () -> {
            // Home session service, then session store; no other view model reads the home session
            // service provider.
            app.prileria.ui.SetScheduleViewModel viewModel = new app.prileria.ui.SetScheduleViewModel(
                    homeSessionServiceProvider.get(), sessionStoreProvider.get());
            viewModel.commonRepository = commonRepositoryProvider.get();
            return viewModel;
        });
    }

    public final class PrileRiaSubcomponentHolder extends PrileRiaSubcomponentBuilder {
        @Override
        public void seedInstance(com.melnoto.evapp.features.prileria.PrileRiaActivity instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<com.melnoto.evapp.features.prileria.PrileRiaActivity> build() {
            return activity -> {
                activity.fragmentDispatchingAndroidInjector = fragmentInjector();
                activity.mViewModelFactory = viewModelFactory();
            };
        }
    }

    // SetScheduleActivity (SetScheduleViewModel: see PrileRiaActivity)
    {
        injector(com.melnoto.evapp.features.prileria.SetScheduleActivity.class, new SetScheduleSubcomponentProvider(this));
    }

    public final class SetScheduleSubcomponentHolder extends SetScheduleSubcomponentBuilder {
        @Override
        public void seedInstance(com.melnoto.evapp.features.prileria.SetScheduleActivity instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<com.melnoto.evapp.features.prileria.SetScheduleActivity> build() {
            // The same two fields as PrileRiaActivity in the opposite order, which changes nothing
            // because the writes are independent.
            return activity -> {
                activity.mViewModelFactory = viewModelFactory();
                activity.fragmentDispatchingAndroidInjector = fragmentInjector();
            };
        }
    }

    // PrileRiaFragment (SetScheduleViewModel: see PrileRiaActivity)
    {
        injector(app.prileria.ui.PrileRiaFragment.class, new SubcomponentProvider17(this));
    }

    public final class SubcomponentBuilder17 extends ScreenSubcomponentBuilder17 {
        @Override
        public void seedInstance(app.prileria.ui.PrileRiaFragment instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<app.prileria.ui.PrileRiaFragment> build() {
            return fragment -> fragment.mViewModelFactory = viewModelFactory();
        }
    }

    // ScheduleSuccessFragment (SetScheduleViewModel: see PrileRiaActivity)
    {
        injector(app.prileria.ui.ScheduleSuccessFragment.class, new DependencyProviderW1(this));
    }

    public final class SubcomponentBuilderV2 extends ScreenInjectorBuilderR4 {
        SubcomponentBuilderV2(Void unused) {
        }

        @Override
        public void seedInstance(app.prileria.ui.ScheduleSuccessFragment instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<app.prileria.ui.ScheduleSuccessFragment> build() {
            return fragment -> fragment.mViewModelFactory = viewModelFactory();
        }
    }

    // NotificationListActivity
    {
        injector(com.melnoto.evapp.features.messaging.NotificationListActivity.class, new DependencyProviderT1(this));
        // for its app.notifications.NotificationListFragment: app.booking.ui.ServiceProvider.newJourneyProvider (id 2)
        viewModel(app.notifications.NotificationViewModel.class, () -> {
            // Only this view model reads the notification service provider.
            app.notifications.NotificationViewModel viewModel = new app.notifications.NotificationViewModel(
                    notificationServiceProvider.get(), sessionStoreProvider.get(), profileManagementRepositoryProvider.get());
            viewModel.commonRepository = commonRepositoryProvider.get();
            return viewModel;
        });
    }

    public final class SubcomponentBuilderD3 extends NotificationListActivitySubcomponentBuilder {
        SubcomponentBuilderD3(Void unused) {
        }

        @Override
        public void seedInstance(com.melnoto.evapp.features.messaging.NotificationListActivity instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<com.melnoto.evapp.features.messaging.NotificationListActivity> build() {
            // Only a fragment injector; the factory goes into NotificationListFragment, registered
            // next, not into this activity.
            return activity -> activity.fragmentDispatchingAndroidInjector = fragmentInjector();
        }
    }

    // NotificationListFragment (NotificationListActivity's list; its view model is registered above)
    {
        injector(app.notifications.NotificationListFragment.class, new SubcomponentProvider34(this));
    }

    /**
     * Extends AndroidInjector.Builder directly, like the EstimationFragment builder.
     */
    public final class SubcomponentBuilder34 extends AndroidInjector.Builder<app.notifications.NotificationListFragment> {
        @Override
        public void seedInstance(app.notifications.NotificationListFragment instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<app.notifications.NotificationListFragment> build() {
            return fragment -> fragment.mViewModelFactory = viewModelFactory();
        }
    }

    // SendEmailActivity
    {
        injector(com.melnoto.evapp.features.help.SendEmailActivity.class, new SendEmailSubcomponentProvider(this));
        // app.valroria.ViewModelFactory.createSendEmail builds it the same way (index 2).
        viewModel(app.sendemail.SendEmailViewModel.class, () -> {
            // Email repository, then session store; the email repository provider is read only
            // here.
            app.sendemail.SendEmailViewModel viewModel = new app.sendemail.SendEmailViewModel(
                    emailRepositoryProvider.get(), sessionStoreProvider.get());
            viewModel.commonRepository = commonRepositoryProvider.get();
            return viewModel;
        });
    }

    public final class SendEmailSubcomponentHolder extends SendEmailSubcomponentBuilder {
        @Override
        public void seedInstance(com.melnoto.evapp.features.help.SendEmailActivity instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<com.melnoto.evapp.features.help.SendEmailActivity> build() {
            return activity -> activity.viewModelFactory = viewModelFactory();
        }
    }

    // NotificationSettingsActivity
    {
        // NotificationSettingsActivity and its fragment are registered in adjacent blocks; the
        // fragment class is in the top-level notificationsettings package.
        injector(com.melnoto.evapp.features.notificationsettings.NotificationSettingsActivity.class,
                new NotificationSettingsSubcomponentProvider(this));
    }

    public final class NotificationSettingsSubcomponentHolder extends NotificationSettingsActivitySubcomponentBuilder {
        @Override
        public void seedInstance(com.melnoto.evapp.features.notificationsettings.NotificationSettingsActivity instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<com.melnoto.evapp.features.notificationsettings.NotificationSettingsActivity> build() {
            // Only a fragment injector, under the fragmentInjector name.
            return activity -> activity.fragmentInjector = fragmentInjector();
        }
    }

    // NotificationSettingsFragment
    {
        injector(notificationsettings.NotificationSettingsFragment.class, new SettingsSubcomponentProvider(this));
        // booking/SwitchingProvider id 24
        viewModel(notificationsettings.NotificationSettingsViewModel.class, () -> {
            notificationsettings.NotificationSettingsViewModel viewModel = new notificationsettings.NotificationSettingsViewModel();
            viewModel.commonRepository = commonRepositoryProvider.get();
            return viewModel;
        });
    }

    public final class SettingsSubcomponentHolder extends NotificationSettingsFragmentSubcomponentBuilder {
        @Override
        public void seedInstance(notificationsettings.NotificationSettingsFragment instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<notificationsettings.NotificationSettingsFragment> build() {
            // The fragment's factory can create NotificationSettingsViewModel from the entry just
            // above, like every other registered view model; this block is the last to run during
            // construction.
            return fragment -> fragment.mViewModelFactory = viewModelFactory();
        }
    }

}
