/*
 * Creates repositories, services and view models on demand from one delegate provider, with
 * switchId choosing the type. Ids 0 to 22 wrap the delegate's HobsSyncService in a new service or
 * repository. Ids 23 to 25, and all other ids, build a BaseViewModel subclass and set its
 * commonRepository to the delegate's value cast to UpgradeChecker. The static factories fix the id
 * for five of these types, each taking a provider whose generic type fits that id. Every get()
 * creates a new object and calls the delegate once, and no instance is cached here.
 */
package booking;

import api.HobsSyncService;
import app.api.ChargingRepositoryImpl;
import app.welvivia.api.WelviViaFetcherImpl;
import upgrade.AppUpgradeChecker;
import upgrade.UpgradeChecker;
import app.api2.ApiRepository;
import app.faq.FaqServiceImpl;
import inject.InstanceProvider;
import app.preferredlocation3.PreferredLocationApiImpl;
import app.notification.NotificationServiceImpl;
import notificationsettings.NotificationSettingsViewModel;
import otp.RegistrationOtpRepository;
import app.payment.PaymentMethodsRepository;
import payment.PaymentServiceImpl;
import app.model.PhoneInputViewModel;
import app.usage2.ProfileUsageApiImpl;
import app.registration.api.RegistrationApiImpl;
import app.network.api.RemoteRepositoryImpl;
import app.caldenor.service.RfidOtpServiceImpl;
import app.caldenor.service.RfidServiceImpl;
import features.homesession.HomeSessionRepository;
import app.prefs.SessionStore;
import app.station.StationRepository;
import app.api3.StationRemoteDataSource;
import stationdetail.StationDetailRepositoryImpl;
import app.tariff.TariffDetailsRepository;
import app.upgrade.UpgradeCheckerImpl;
import app.vehicle.delete.DeleteVehicleRepository;
import base.ui.BaseViewModel;
import app.paymentmethods.MinWalletBalanceViewModel;

public final class SwitchingProvider implements InstanceProvider {
    /**
     * Fixed at construction; values outside 0 to 25, including negatives, fall to the default
     * branch and build a SessionStore.
     */
    public final int switchId;
    /**
     * Declared for HobsSyncService but stored from a raw parameter, so for ids 23 and up it holds
     * an UpgradeChecker provider.
     */
    public final InstanceProvider<HobsSyncService> delegate;

    /**
     * The provider is stored unchecked, so its value type must match the id. Ids 0 to 22 expect the
     * HobsSyncService and all others an UpgradeChecker. Ids 23 and above cast the value, so a wrong
     * provider fails there with a ClassCastException.
     */
    public SwitchingProvider(InstanceProvider provider, int i) {
        this.switchId = i;
        this.delegate = provider;
    }

    // Creates the instance selected by switchId from the delegate's value.
    @Override
    public Object get() {
        Object object;
        // Cases that assign object and break return the same way as cases that return directly;
        // the two forms differ only in layout.
        switch (this.switchId) {
            case 0:
                // The delegate is called here, once per get(), so each returned service gets
                // whatever instance the delegate hands out at that moment.
                return new BookingServiceImpl(this.delegate.get());
            case 1:
                object = new ChargingRepositoryImpl(this.delegate.get());
                break;
            case 2:
                return new WelviViaFetcherImpl(this.delegate.get());
            case 3:
                object = new TariffDetailsRepository(this.delegate.get());
                break;
            case 4:
                return new AppUpgradeChecker(this.delegate.get());
            case 5:
                return new FaqServiceImpl(this.delegate.get());
            case 6:
                return new StationRepository(this.delegate.get());
            case 7:
                return new NotificationServiceImpl(this.delegate.get());
            case 8:
                return new DeleteVehicleRepository(this.delegate.get());
            case 9:
                object = new RegistrationOtpRepository(this.delegate.get());
                break;
            case 10:
                return new PaymentServiceImpl(this.delegate.get());
            case 11:
                return new PaymentMethodsRepository(this.delegate.get());
            case 12:
                return new ApiRepository(this.delegate.get());
            case 13:
                return new PreferredLocationApiImpl(this.delegate.get());
            case 14:
                return new RemoteRepositoryImpl(this.delegate.get());
            case 15:
                return new RegistrationApiImpl(this.delegate.get());
            case 16:
                return new RfidOtpServiceImpl(this.delegate.get());
            case 17:
                return new RfidServiceImpl(this.delegate.get());
            case 18:
                object = new HomeSessionRepository(this.delegate.get());
                break;
            case 19:
                object = new StationDetailRepositoryImpl(this.delegate.get());
                break;
            case 20:
                return new UpgradeCheckerImpl(this.delegate.get());
            case 21:
                return new StationRemoteDataSource(this.delegate.get());
            case 22:
                return new ProfileUsageApiImpl(this.delegate.get());
            case 23: {
                // Copying the field to a raw local means the value is not checked as a
                // HobsSyncService; only the explicit UpgradeChecker cast below checks it.
                InstanceProvider repositoryProvider = this.delegate;
                // The view model is built with its no-argument constructor and gets its repository
                // by field assignment, so that field is set only after construction finishes.
                BaseViewModel viewModel = new PhoneInputViewModel();
                viewModel.commonRepository = (UpgradeChecker) repositoryProvider.get();
                object = viewModel;
                break;
            }
            case 24: {
                InstanceProvider repositoryProvider = this.delegate;
                BaseViewModel viewModel = new NotificationSettingsViewModel();
                viewModel.commonRepository = (UpgradeChecker) repositoryProvider.get();
                object = viewModel;
                break;
            }
            case 25: {
                InstanceProvider repositoryProvider = this.delegate;
                BaseViewModel viewModel = new MinWalletBalanceViewModel();
                viewModel.commonRepository = (UpgradeChecker) repositoryProvider.get();
                object = viewModel;
                break;
            }
            default: {
                InstanceProvider repositoryProvider = this.delegate;
                // SessionStore is built like the view models above because it is a BaseViewModel
                // here; id 26 from createSessionStore reaches this branch.
                BaseViewModel viewModel = new SessionStore();
                viewModel.commonRepository = (UpgradeChecker) repositoryProvider.get();
                object = viewModel;
            }
        }
        return object;
    }

    /**
     * Id 19 selects StationDetailRepositoryImpl, which takes the HobsSyncService value.
     */
    public static SwitchingProvider createStationDetailRepository(InstanceProvider<HobsSyncService> apiServiceProvider) {
        return new SwitchingProvider(apiServiceProvider, 19);
    }

    /**
     * Id 23 selects PhoneInputViewModel; the provider's generic type matches the UpgradeChecker
     * cast in that case.
     */
    public static SwitchingProvider createPhoneInputViewModel(InstanceProvider<UpgradeChecker> commonRepositoryProvider) {
        return new SwitchingProvider(commonRepositoryProvider, 23);
    }

    public static SwitchingProvider createNotificationSettingsViewModel(InstanceProvider<UpgradeChecker> commonRepositoryProvider) {
        return new SwitchingProvider(commonRepositoryProvider, 24);
    }

    public static SwitchingProvider createMinWalletBalanceViewModel(InstanceProvider<UpgradeChecker> commonRepositoryProvider) {
        return new SwitchingProvider(commonRepositoryProvider, 25);
    }

    public static SwitchingProvider createSessionStore(InstanceProvider<UpgradeChecker> repositoryProvider) {
        return new SwitchingProvider(repositoryProvider, 26);
    }
}
