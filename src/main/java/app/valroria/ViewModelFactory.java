/*
 * Builds one of twenty view models on demand, chosen by an index that is fixed when the factory is
 * created. Each static create method stores its three fb.a_2 arguments and a distinct index from 0
 * to 19. get() switches on that index, calls get() on the first two stored objects to supply the
 * constructor arguments, and assigns the third's result to the new instance's commonRepository.
 * The first two fields hold whatever that view model's constructor takes, in its order, so their
 * names describe only case 0. Every call to get() constructs a new view model.
 */
package app.valroria;

import app.tariff.TariffDetailsFetcher;
import app.prefs.SessionStore;
import app.common.CommonRepository;
import app.email.EmailRepository;
import app.faq.FaqService;
import app.network.api.ApiService;
import app.registration.api.RegistrationApi;
import app.payment.WalletPaymentService;
import app.api2.ApiHelper;
import app.preferredlocation3.PreferredLocationRepository;
import app.caldenor.service.RfidOtpService;
import app.upgrade.UpgradeChecker;
import features.homesession.HomeSessionService;
import app.usage2.ProfileUsageApi;
import app.help.FaqViewModel;
import app.otp2.PaytmOtpViewModel;
import app.forgotpassword.ForgotPasswordViewModel;
import app.forgotpassword.LoginViewModel;
import app.places.LocationViewModel;
import app.preferredlocation.LocationListViewModel;
import app.profile.MyAccountViewModel;
import profile.ProfileViewModel;
import app.registration.RegistrationViewModel;
import app.preferredlocation2.PreferredLocationViewModel;
import app.preferredlocation2.VehicleInfoViewModel;
import app.rfid.ui.OtpViewModel;
import app.splash.SplashViewModel;
import app.usage.ui.UsageViewModel;
import app.prileria.ui.SetScheduleViewModel;
import app.payment2.NegativeBalanceViewModel;
import resetpassword.ResetPasswordViewModel;
import app.password.SetNewPasswordViewModel;
import app.sendemail.SendEmailViewModel;

/**
 * get() returns Object, so the concrete view model type is not visible to callers and has to be
 * cast from the result.
 */
public final class ViewModelFactory implements fb.a_2 {
    /**
     * First dependency slot. Its type parameter matches only case 0; the other create methods
     * store different types here through the raw constructor, and get() casts them back.
     */
    public final fb.a_2<TariffDetailsFetcher> chargingStationRepositoryProvider;
    /**
     * Second dependency slot. It holds SessionStore in most cases, but for indices 5, 6, 8, 9, 13,
     * 14, 16 and 18 it holds WalletPaymentService, PreferredLocationRepository, ApiService,
     * RegistrationApi, RfidOtpService or UpgradeChecker, while SessionStore sits in the first
     * slot.
     */
    public final fb.a_2<SessionStore> sharedPreferenceRepositoryProvider;
    /**
     * Supplies the CommonRepository that every branch assigns after construction.
     */
    public final fb.a_2<CommonRepository> commonRepositoryProvider;
    // Selects which view model get() builds
    public final int providerIndex;

    /**
     * The raw parameters accept any fb.a_2, and any int index, so nothing here ties an index to
     * the types it expects. Only the static create methods check types at compile time; a mismatch
     * made here surfaces later as ClassCastException inside get().
     */
    public ViewModelFactory(fb.a_2 chargingStationRepositoryProvider, fb.a_2 sharedPreferenceRepositoryProvider, fb.a_2 commonRepositoryProvider, int providerIndex) {
        this.chargingStationRepositoryProvider = chargingStationRepositoryProvider;
        this.sharedPreferenceRepositoryProvider = sharedPreferenceRepositoryProvider;
        this.commonRepositoryProvider = commonRepositoryProvider;
        this.providerIndex = providerIndex;
    }

    /**
     * Each call reads the stored objects again and returns a new view model. Values are obtained
     * left to right: first slot, second slot, and then the common repository once the constructor
     * has returned, so no constructor can rely on commonRepository being set.
     */
    @Override
    public Object get() {
        // Indices 0 to 18 have their own case. 19, and any other value passed to the public
        // constructor such as -1 or 20, falls to default.
        switch (providerIndex) {
            // ValroRiaViewModel: the typed locals need no casts because the field types fit this
            // case, and its constructor null-checks both values from get().
            case 0  -> {
                {
                    fb.a_2<TariffDetailsFetcher> firstProvider = this.chargingStationRepositoryProvider;
                    fb.a_2<SessionStore> secondProvider = this.sharedPreferenceRepositoryProvider;
                    fb.a_2<CommonRepository> commonProvider = this.commonRepositoryProvider;

                    ValroRiaViewModel instance = new ValroRiaViewModel(firstProvider.get(), secondProvider.get());
                    instance.commonRepository = commonProvider.get();
                    return instance;
                }
            }
            // FaqViewModel: the first slot is cast to FaqService, and the second is the session
            // store.
            case 1  -> {
                {
                    fb.a_2 firstProvider = this.chargingStationRepositoryProvider;
                    fb.a_2<SessionStore> secondProvider = this.sharedPreferenceRepositoryProvider;
                    fb.a_2<CommonRepository> commonProvider = this.commonRepositoryProvider;

                    FaqViewModel instance = new FaqViewModel((FaqService) firstProvider.get(), secondProvider.get());
                    instance.commonRepository = commonProvider.get();
                    return instance;
                }
            }
            // SendEmailViewModel: the first slot is cast to EmailRepository.
            case 2  -> {
                {
                    fb.a_2 firstProvider = this.chargingStationRepositoryProvider;
                    fb.a_2<SessionStore> secondProvider = this.sharedPreferenceRepositoryProvider;
                    fb.a_2<CommonRepository> commonProvider = this.commonRepositoryProvider;

                    SendEmailViewModel instance = new SendEmailViewModel((EmailRepository) firstProvider.get(), secondProvider.get());
                    instance.commonRepository = commonProvider.get();
                    return instance;
                }
            }
            // ForgotPasswordViewModel takes ApiService first and SessionStore second, the same
            // shape as cases 4, 10, 11 and 15.
            case 3  -> {
                {
                    fb.a_2 firstProvider = this.chargingStationRepositoryProvider;
                    fb.a_2<SessionStore> secondProvider = this.sharedPreferenceRepositoryProvider;
                    fb.a_2<CommonRepository> commonProvider = this.commonRepositoryProvider;

                    ForgotPasswordViewModel instance = new ForgotPasswordViewModel((ApiService) firstProvider.get(), secondProvider.get());
                    instance.commonRepository = commonProvider.get();
                    return instance;
                }
            }
            // LoginViewModel: if the first slot holds another type, ClassCastException is thrown
            // here, not when the factory was created.
            case 4  -> {
                {
                    fb.a_2 firstProvider = this.chargingStationRepositoryProvider;
                    fb.a_2<SessionStore> secondProvider = this.sharedPreferenceRepositoryProvider;
                    fb.a_2<CommonRepository> commonProvider = this.commonRepositoryProvider;

                    LoginViewModel instance = new LoginViewModel((ApiService) firstProvider.get(), secondProvider.get());
                    instance.commonRepository = commonProvider.get();
                    return instance;
                }
            }
            // The order flips here. Example: createNegativeBalance(a, b, c) stores a in
            // chargingStationRepositoryProvider and b in sharedPreferenceRepositoryProvider, so
            // a.get() becomes the SessionStore and b.get() the WalletPaymentService.
            case 5  -> {
                {
                    fb.a_2 firstProvider = this.chargingStationRepositoryProvider;
                    fb.a_2 secondProvider = this.sharedPreferenceRepositoryProvider;
                    fb.a_2<CommonRepository> commonProvider = this.commonRepositoryProvider;

                    NegativeBalanceViewModel instance = new NegativeBalanceViewModel((SessionStore) firstProvider.get(), (WalletPaymentService) secondProvider.get());
                    instance.commonRepository = commonProvider.get();
                    return instance;
                }
            }
            // Same dependency types and order as case 5; only the view model class differs.
            case 6  -> {
                {
                    fb.a_2 firstProvider = this.chargingStationRepositoryProvider;
                    fb.a_2 secondProvider = this.sharedPreferenceRepositoryProvider;
                    fb.a_2<CommonRepository> commonProvider = this.commonRepositoryProvider;

                    PaytmOtpViewModel instance = new PaytmOtpViewModel((SessionStore) firstProvider.get(), (WalletPaymentService) secondProvider.get());
                    instance.commonRepository = commonProvider.get();
                    return instance;
                }
            }
            // LocationViewModel takes an ApiHelper first, not ApiService.
            case 7  -> {
                {
                    fb.a_2 firstProvider = this.chargingStationRepositoryProvider;
                    fb.a_2<SessionStore> secondProvider = this.sharedPreferenceRepositoryProvider;
                    fb.a_2<CommonRepository> commonProvider = this.commonRepositoryProvider;

                    LocationViewModel instance = new LocationViewModel((ApiHelper) firstProvider.get(), secondProvider.get());
                    instance.commonRepository = commonProvider.get();
                    return instance;
                }
            }
            // LocationListViewModel and case 13 both take SessionStore and then
            // PreferredLocationRepository.
            case 8  -> {
                {
                    fb.a_2 firstProvider = this.chargingStationRepositoryProvider;
                    fb.a_2 secondProvider = this.sharedPreferenceRepositoryProvider;
                    fb.a_2<CommonRepository> commonProvider = this.commonRepositoryProvider;

                    LocationListViewModel instance = new LocationListViewModel((SessionStore) firstProvider.get(), (PreferredLocationRepository) secondProvider.get());
                    instance.commonRepository = commonProvider.get();
                    return instance;
                }
            }
            // MyAccountViewModel takes SessionStore first and ApiService second, the reverse of
            // cases 3, 4, 10, 11 and 15.
            case 9  -> {
                {
                    fb.a_2 firstProvider = this.chargingStationRepositoryProvider;
                    fb.a_2 secondProvider = this.sharedPreferenceRepositoryProvider;
                    fb.a_2<CommonRepository> commonProvider = this.commonRepositoryProvider;

                    MyAccountViewModel instance = new MyAccountViewModel((SessionStore) firstProvider.get(), (ApiService) secondProvider.get());
                    instance.commonRepository = commonProvider.get();
                    return instance;
                }
            }
            // ResetPasswordViewModel takes ApiService, then SessionStore.
            case 10  -> {
                {
                    fb.a_2 firstProvider = this.chargingStationRepositoryProvider;
                    fb.a_2<SessionStore> secondProvider = this.sharedPreferenceRepositoryProvider;
                    fb.a_2<CommonRepository> commonProvider = this.commonRepositoryProvider;

                    ResetPasswordViewModel instance = new ResetPasswordViewModel((ApiService) firstProvider.get(), secondProvider.get());
                    instance.commonRepository = commonProvider.get();
                    return instance;
                }
            }
            // ProfileViewModel, from the profile package, uses the same ApiService and
            // SessionStore pair.
            case 11  -> {
                {
                    fb.a_2 firstProvider = this.chargingStationRepositoryProvider;
                    fb.a_2<SessionStore> secondProvider = this.sharedPreferenceRepositoryProvider;
                    fb.a_2<CommonRepository> commonProvider = this.commonRepositoryProvider;

                    ProfileViewModel instance = new ProfileViewModel((ApiService) firstProvider.get(), secondProvider.get());
                    instance.commonRepository = commonProvider.get();
                    return instance;
                }
            }
            // RegistrationViewModel takes RegistrationApi from the first slot; case 14 takes the
            // same type from the second slot instead.
            case 12  -> {
                {
                    fb.a_2 firstProvider = this.chargingStationRepositoryProvider;
                    fb.a_2<SessionStore> secondProvider = this.sharedPreferenceRepositoryProvider;
                    fb.a_2<CommonRepository> commonProvider = this.commonRepositoryProvider;

                    RegistrationViewModel instance = new RegistrationViewModel((RegistrationApi) firstProvider.get(), secondProvider.get());
                    instance.commonRepository = commonProvider.get();
                    return instance;
                }
            }
            // Same dependency pair and order as case 8, building PreferredLocationViewModel.
            case 13  -> {
                {
                    fb.a_2 firstProvider = this.chargingStationRepositoryProvider;
                    fb.a_2 secondProvider = this.sharedPreferenceRepositoryProvider;
                    fb.a_2<CommonRepository> commonProvider = this.commonRepositoryProvider;

                    PreferredLocationViewModel instance = new PreferredLocationViewModel((SessionStore) firstProvider.get(), (PreferredLocationRepository) secondProvider.get());
                    instance.commonRepository = commonProvider.get();
                    return instance;
                }
            }
            // VehicleInfoViewModel takes SessionStore first and RegistrationApi second.
            case 14  -> {
                {
                    fb.a_2 firstProvider = this.chargingStationRepositoryProvider;
                    fb.a_2 secondProvider = this.sharedPreferenceRepositoryProvider;
                    fb.a_2<CommonRepository> commonProvider = this.commonRepositoryProvider;

                    VehicleInfoViewModel instance = new VehicleInfoViewModel((SessionStore) firstProvider.get(), (RegistrationApi) secondProvider.get());
                    instance.commonRepository = commonProvider.get();
                    return instance;
                }
            }
            // SetNewPasswordViewModel follows the ApiService-then-SessionStore shape.
            case 15  -> {
                {
                    fb.a_2 firstProvider = this.chargingStationRepositoryProvider;
                    fb.a_2<SessionStore> secondProvider = this.sharedPreferenceRepositoryProvider;
                    fb.a_2<CommonRepository> commonProvider = this.commonRepositoryProvider;

                    SetNewPasswordViewModel instance = new SetNewPasswordViewModel((ApiService) firstProvider.get(), secondProvider.get());
                    instance.commonRepository = commonProvider.get();
                    return instance;
                }
            }
            // OtpViewModel pairs SessionStore from the first slot with RfidOtpService from the
            // second.
            case 16  -> {
                {
                    fb.a_2 firstProvider = this.chargingStationRepositoryProvider;
                    fb.a_2 secondProvider = this.sharedPreferenceRepositoryProvider;
                    fb.a_2<CommonRepository> commonProvider = this.commonRepositoryProvider;

                    OtpViewModel instance = new OtpViewModel((SessionStore) firstProvider.get(), (RfidOtpService) secondProvider.get());
                    instance.commonRepository = commonProvider.get();
                    return instance;
                }
            }
            // SetScheduleViewModel takes HomeSessionService first and SessionStore second.
            case 17  -> {
                {
                    fb.a_2 firstProvider = this.chargingStationRepositoryProvider;
                    fb.a_2<SessionStore> secondProvider = this.sharedPreferenceRepositoryProvider;
                    fb.a_2<CommonRepository> commonProvider = this.commonRepositoryProvider;

                    SetScheduleViewModel instance = new SetScheduleViewModel((HomeSessionService) firstProvider.get(), secondProvider.get());
                    instance.commonRepository = commonProvider.get();
                    return instance;
                }
            }
            // SplashViewModel takes SessionStore first and UpgradeChecker second.
            case 18  -> {
                {
                    fb.a_2 firstProvider = this.chargingStationRepositoryProvider;
                    fb.a_2 secondProvider = this.sharedPreferenceRepositoryProvider;
                    fb.a_2<CommonRepository> commonProvider = this.commonRepositoryProvider;

                    SplashViewModel instance = new SplashViewModel((SessionStore) firstProvider.get(), (UpgradeChecker) secondProvider.get());
                    instance.commonRepository = commonProvider.get();
                    return instance;
                }
            }
            // Reached by index 19 from createUsage and by any index outside 0 to 18. The first
            // slot is cast to ProfileUsageApi, so a stray index stored with other dependencies
            // fails with ClassCastException.
            default  -> {
                {
                    fb.a_2 firstProvider = this.chargingStationRepositoryProvider;
                    fb.a_2<SessionStore> secondProvider = this.sharedPreferenceRepositoryProvider;
                    fb.a_2<CommonRepository> commonProvider = this.commonRepositoryProvider;

                    UsageViewModel instance = new UsageViewModel((ProfileUsageApi) firstProvider.get(), secondProvider.get());
                    instance.commonRepository = commonProvider.get();
                    return instance;
                }
            }
        }
    }

    /**
     * Index 0, ValroRiaViewModel. These static methods are the typed entry points: their parameter
     * types match what the corresponding case casts to, so wrongly typed arguments are rejected at
     * compile time.
     */
    public static ViewModelFactory createValroRia(fb.a_2<TariffDetailsFetcher> chargingStationRepositoryProvider, fb.a_2<SessionStore> sharedPreferenceRepositoryProvider, fb.a_2<CommonRepository> commonRepositoryProvider) {
        return new ViewModelFactory(chargingStationRepositoryProvider, sharedPreferenceRepositoryProvider, commonRepositoryProvider, 0);
    }

    /**
     * Index 1. The parameter keeps the name chargingStationRepositoryProvider, yet it carries the
     * FaqService source.
     */
    public static ViewModelFactory createFaq(fb.a_2<FaqService> chargingStationRepositoryProvider, fb.a_2<SessionStore> sharedPreferenceRepositoryProvider, fb.a_2<CommonRepository> commonRepositoryProvider) {
        return new ViewModelFactory(chargingStationRepositoryProvider, sharedPreferenceRepositoryProvider, commonRepositoryProvider, 1);
    }

    /**
     * Index 2, with EmailRepository in the first slot.
     */
    public static ViewModelFactory createSendEmail(fb.a_2<EmailRepository> chargingStationRepositoryProvider, fb.a_2<SessionStore> sharedPreferenceRepositoryProvider, fb.a_2<CommonRepository> commonRepositoryProvider) {
        return new ViewModelFactory(chargingStationRepositoryProvider, sharedPreferenceRepositoryProvider, commonRepositoryProvider, 2);
    }

    /**
     * Index 3. createLogin, createResetPassword, createProfile and createSetNewPassword take the
     * same parameter types but store 4, 10, 11 and 15.
     */
    public static ViewModelFactory createForgotPassword(fb.a_2<ApiService> chargingStationRepositoryProvider, fb.a_2<SessionStore> sharedPreferenceRepositoryProvider, fb.a_2<CommonRepository> commonRepositoryProvider) {
        return new ViewModelFactory(chargingStationRepositoryProvider, sharedPreferenceRepositoryProvider, commonRepositoryProvider, 3);
    }

    /**
     * Index 4, building LoginViewModel.
     */
    public static ViewModelFactory createLogin(fb.a_2<ApiService> chargingStationRepositoryProvider, fb.a_2<SessionStore> sharedPreferenceRepositoryProvider, fb.a_2<CommonRepository> commonRepositoryProvider) {
        return new ViewModelFactory(chargingStationRepositoryProvider, sharedPreferenceRepositoryProvider, commonRepositoryProvider, 4);
    }

    /**
     * Index 5. Here the first parameter is the SessionStore source and the second is the
     * WalletPaymentService source.
     */
    public static ViewModelFactory createNegativeBalance(fb.a_2<SessionStore> chargingStationRepositoryProvider, fb.a_2<WalletPaymentService> sharedPreferenceRepositoryProvider, fb.a_2<CommonRepository> commonRepositoryProvider) {
        return new ViewModelFactory(chargingStationRepositoryProvider, sharedPreferenceRepositoryProvider, commonRepositoryProvider, 5);
    }

    /**
     * Index 6, with the same parameter types as createNegativeBalance.
     */
    public static ViewModelFactory createPaytmOtp(fb.a_2<SessionStore> chargingStationRepositoryProvider, fb.a_2<WalletPaymentService> sharedPreferenceRepositoryProvider, fb.a_2<CommonRepository> commonRepositoryProvider) {
        return new ViewModelFactory(chargingStationRepositoryProvider, sharedPreferenceRepositoryProvider, commonRepositoryProvider, 6);
    }

    /**
     * Index 7, with ApiHelper first.
     */
    public static ViewModelFactory createLocation(fb.a_2<ApiHelper> chargingStationRepositoryProvider, fb.a_2<SessionStore> sharedPreferenceRepositoryProvider, fb.a_2<CommonRepository> commonRepositoryProvider) {
        return new ViewModelFactory(chargingStationRepositoryProvider, sharedPreferenceRepositoryProvider, commonRepositoryProvider, 7);
    }

    /**
     * Index 8. createPreferredLocation has identical parameter types and differs only in storing
     * 13.
     */
    public static ViewModelFactory createLocationList(fb.a_2<SessionStore> chargingStationRepositoryProvider, fb.a_2<PreferredLocationRepository> sharedPreferenceRepositoryProvider, fb.a_2<CommonRepository> commonRepositoryProvider) {
        return new ViewModelFactory(chargingStationRepositoryProvider, sharedPreferenceRepositoryProvider, commonRepositoryProvider, 8);
    }

    /**
     * Index 9, with SessionStore first and ApiService second.
     */
    public static ViewModelFactory createMyAccount(fb.a_2<SessionStore> chargingStationRepositoryProvider, fb.a_2<ApiService> sharedPreferenceRepositoryProvider, fb.a_2<CommonRepository> commonRepositoryProvider) {
        return new ViewModelFactory(chargingStationRepositoryProvider, sharedPreferenceRepositoryProvider, commonRepositoryProvider, 9);
    }

    /**
     * Index 10, building ResetPasswordViewModel.
     */
    public static ViewModelFactory createResetPassword(fb.a_2<ApiService> chargingStationRepositoryProvider, fb.a_2<SessionStore> sharedPreferenceRepositoryProvider, fb.a_2<CommonRepository> commonRepositoryProvider) {
        return new ViewModelFactory(chargingStationRepositoryProvider, sharedPreferenceRepositoryProvider, commonRepositoryProvider, 10);
    }

    /**
     * Index 11, building ProfileViewModel.
     */
    public static ViewModelFactory createProfile(fb.a_2<ApiService> chargingStationRepositoryProvider, fb.a_2<SessionStore> sharedPreferenceRepositoryProvider, fb.a_2<CommonRepository> commonRepositoryProvider) {
        return new ViewModelFactory(chargingStationRepositoryProvider, sharedPreferenceRepositoryProvider, commonRepositoryProvider, 11);
    }

    /**
     * Index 12, with RegistrationApi first.
     */
    public static ViewModelFactory createRegistration(fb.a_2<RegistrationApi> chargingStationRepositoryProvider, fb.a_2<SessionStore> sharedPreferenceRepositoryProvider, fb.a_2<CommonRepository> commonRepositoryProvider) {
        return new ViewModelFactory(chargingStationRepositoryProvider, sharedPreferenceRepositoryProvider, commonRepositoryProvider, 12);
    }

    /**
     * Index 13, building PreferredLocationViewModel.
     */
    public static ViewModelFactory createPreferredLocation(fb.a_2<SessionStore> chargingStationRepositoryProvider, fb.a_2<PreferredLocationRepository> sharedPreferenceRepositoryProvider, fb.a_2<CommonRepository> commonRepositoryProvider) {
        return new ViewModelFactory(chargingStationRepositoryProvider, sharedPreferenceRepositoryProvider, commonRepositoryProvider, 13);
    }

    /**
     * Index 14, with RegistrationApi in the second slot.
     */
    public static ViewModelFactory createVehicleInfo(fb.a_2<SessionStore> chargingStationRepositoryProvider, fb.a_2<RegistrationApi> sharedPreferenceRepositoryProvider, fb.a_2<CommonRepository> commonRepositoryProvider) {
        return new ViewModelFactory(chargingStationRepositoryProvider, sharedPreferenceRepositoryProvider, commonRepositoryProvider, 14);
    }

    /**
     * Index 15, building SetNewPasswordViewModel.
     */
    public static ViewModelFactory createSetNewPassword(fb.a_2<ApiService> chargingStationRepositoryProvider, fb.a_2<SessionStore> sharedPreferenceRepositoryProvider, fb.a_2<CommonRepository> commonRepositoryProvider) {
        return new ViewModelFactory(chargingStationRepositoryProvider, sharedPreferenceRepositoryProvider, commonRepositoryProvider, 15);
    }

    /**
     * Index 16, with RfidOtpService second.
     */
    public static ViewModelFactory createOtp(fb.a_2<SessionStore> chargingStationRepositoryProvider, fb.a_2<RfidOtpService> sharedPreferenceRepositoryProvider, fb.a_2<CommonRepository> commonRepositoryProvider) {
        return new ViewModelFactory(chargingStationRepositoryProvider, sharedPreferenceRepositoryProvider, commonRepositoryProvider, 16);
    }

    /**
     * Index 17, with HomeSessionService first.
     */
    public static ViewModelFactory createSetSchedule(fb.a_2<HomeSessionService> chargingStationRepositoryProvider, fb.a_2<SessionStore> sharedPreferenceRepositoryProvider, fb.a_2<CommonRepository> commonRepositoryProvider) {
        return new ViewModelFactory(chargingStationRepositoryProvider, sharedPreferenceRepositoryProvider, commonRepositoryProvider, 17);
    }

    /**
     * Index 18, with UpgradeChecker second.
     */
    public static ViewModelFactory createSplash(fb.a_2<SessionStore> chargingStationRepositoryProvider, fb.a_2<UpgradeChecker> sharedPreferenceRepositoryProvider, fb.a_2<CommonRepository> commonRepositoryProvider) {
        return new ViewModelFactory(chargingStationRepositoryProvider, sharedPreferenceRepositoryProvider, commonRepositoryProvider, 18);
    }

    /**
     * Index 19 has no case of its own; get() reaches UsageViewModel through default.
     */
    public static ViewModelFactory createUsage(fb.a_2<ProfileUsageApi> chargingStationRepositoryProvider, fb.a_2<SessionStore> sharedPreferenceRepositoryProvider, fb.a_2<CommonRepository> commonRepositoryProvider) {
        return new ViewModelFactory(chargingStationRepositoryProvider, sharedPreferenceRepositoryProvider, commonRepositoryProvider, 19);
    }
}
