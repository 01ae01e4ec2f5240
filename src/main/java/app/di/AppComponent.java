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
 * injector provider (and its view models), then the inner class. How to add one:
 * /work/tools/DI-RECIPE.md.
 */
public abstract class AppComponent extends CoreBindings {

    /** Injector factories of every injected Activity and Fragment, by screen class. */
    private final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories = new LinkedHashMap<>();

    /** How base.ui.ViewModelFactory makes each view model, by view model class. */
    private final Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders = new LinkedHashMap<>();

    AppComponent(Context appContext, AppModule appModule, DataModule dataModule) {
        super(appContext, appModule, dataModule);
    }

    /**
     * The injector factories of all screens (activities and fragments), for the application's
     * DispatchingAndroidInjector.
     */
    public Map<Class<?>, Provider<AndroidInjector.Factory<?>>> activityInjectorFactories() {
        return Collections.unmodifiableMap(injectorFactories);
    }

    /** The fragment injector an Activity keeps in its fragmentDispatchingAndroidInjector field. */
    public DispatchingAndroidInjector<Fragment> fragmentInjector() {
        return DispatchingAndroidInjector_Factory.newInstance(injectorFactories,
                Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /** The view model factory a screen keeps in its ViewModelFactory field. */
    public ViewModelFactory viewModelFactory() {
        return new ViewModelFactory(viewModelProviders);
    }

    /** Registers the injector builder provider (one of this package's providers) of a screen. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    final void injector(Class<?> screen, Provider<?> builderProvider) {
        injectorFactories.put(screen, (Provider) builderProvider);
    }

    /** Registers how a view model is made: a generated factory, or a lambda building it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    final void viewModel(Class<? extends ViewModel> type, Provider<?> provider) {
        viewModelProviders.put(type, (Provider) provider);
    }

    // ======================= splash / login / registration =======================

    // ======================= home / search / filter =======================

    // ======================= station / tariff / qr =======================

    // ======================= charger / payment =======================

    // ======================= wallets / history / negative balance =======================

    // PaytmPhoneNumberSheet
    {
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

    // ======================= history / usage / account / vehicles / locations =======================

    // ======================= help / notifications / review / rfid / schedule =======================

    // SendEmailActivity
    {
        injector(com.melnoto.evapp.features.help.SendEmailActivity.class, () -> new SendEmailSubcomponentHolder());
        // app.valroria.ViewModelFactory.createSendEmail builds it the same way (index 2).
        viewModel(app.sendemail.SendEmailViewModel.class, () -> {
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
        injector(com.melnoto.evapp.features.notificationsettings.NotificationSettingsActivity.class,
                () -> new NotificationSettingsSubcomponentHolder());
    }

    public final class NotificationSettingsSubcomponentHolder extends NotificationSettingsActivitySubcomponentBuilder {
        @Override
        public void seedInstance(com.melnoto.evapp.features.notificationsettings.NotificationSettingsActivity instance) {
            Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<com.melnoto.evapp.features.notificationsettings.NotificationSettingsActivity> build() {
            return activity -> activity.fragmentInjector = fragmentInjector();
        }
    }

    // NotificationSettingsFragment
    {
        injector(notificationsettings.NotificationSettingsFragment.class, () -> new SettingsSubcomponentHolder());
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
            return fragment -> fragment.mViewModelFactory = viewModelFactory();
        }
    }

}
