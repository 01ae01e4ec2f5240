/*
 * Serves view models to dependency injection. get() builds a new one on each call from six
 * providers and picks the class by the viewModelType fixed at construction. createBookingViewModel
 * wires typed providers for type 0, and createAlternate does so for type 1, reusing the same six
 * fields by position for different dependency types. Both paths assign commonRepository from the
 * sixth provider after construction.
 */
package app.booking.ui;

import app.api.EvApi;
import app.api3.StationRequestService;
import app.welvivia.api.WelviViaFetcher;
import app.welvivia.ui.WelviViaViewModel;
import app.network.api.ApiService;
import app.payment.WalletPaymentService;
import app.prefs.SessionStore;
import base.ui.BaseViewModel;
import booking.BookingApi;
import upgrade.UpgradeChecker;

/**
 * Creates either a {@link BookingViewModel2} (type 0) or a {@link WelviViaViewModel} (type 1).
 */
public final class BookingViewModelFactory implements javax.inject.Provider {
    /**
     * A value of 0 builds BookingViewModel2 in get(). Any other value builds
     * WelviViaViewModel.
     */
    public final int viewModelType;
    /**
     * These are typed for the booking case; for type 1 they hold providers of other types, which
     * get() casts back.
     */
    public final javax.inject.Provider<booking.BookingApi> bookingRepositoryProvider;
    public final javax.inject.Provider<app.prefs.SessionStore> sharedPreferenceRepositoryProvider;
    public final javax.inject.Provider<app.api.EvApi> chargerRepositoryProvider;
    public final javax.inject.Provider<app.network.api.ApiService> profileManagementRepositoryProvider;
    public final javax.inject.Provider<app.api3.StationRequestService> chargeStationDetailRepositoryProvider;
    public final javax.inject.Provider<upgrade.UpgradeChecker> commonRepositoryProvider;

    /**
     * Raw Provider parameters let both factory methods pass their differently typed providers into
     * the same fields. Each branch stores them unchanged, so viewModelType alone decides what
     * get() builds.
     */
    public BookingViewModelFactory(javax.inject.Provider bookingRepositoryProvider,
    javax.inject.Provider sharedPreferenceRepositoryProvider,
    javax.inject.Provider chargerRepositoryProvider,
    javax.inject.Provider profileManagementRepositoryProvider,
    javax.inject.Provider chargeStationDetailRepositoryProvider,
    javax.inject.Provider commonRepositoryProvider, int viewModelType) {
        this.viewModelType = viewModelType;
        if (viewModelType != 1) {
            this.bookingRepositoryProvider = bookingRepositoryProvider;
            this.sharedPreferenceRepositoryProvider = sharedPreferenceRepositoryProvider;
            this.chargerRepositoryProvider = chargerRepositoryProvider;
            this.profileManagementRepositoryProvider = profileManagementRepositoryProvider;
            this.chargeStationDetailRepositoryProvider = chargeStationDetailRepositoryProvider;
            this.commonRepositoryProvider = commonRepositoryProvider;
            return;
        }
        this.bookingRepositoryProvider = bookingRepositoryProvider;
        this.sharedPreferenceRepositoryProvider = sharedPreferenceRepositoryProvider;
        this.chargerRepositoryProvider = chargerRepositoryProvider;
        this.profileManagementRepositoryProvider = profileManagementRepositoryProvider;
        this.chargeStationDetailRepositoryProvider = chargeStationDetailRepositoryProvider;
        this.commonRepositoryProvider = commonRepositoryProvider;
    }

    @org.jetbrains.annotations.NotNull()
    @java.lang.Override()
    public java.lang.Object get() {
        // Every call asks each provider for an instance, so the returned view model is never
        // shared between calls.
        switch (viewModelType) {
            case 0: {
                javax.inject.Provider<BookingApi> bookingRepository = this.bookingRepositoryProvider;
                javax.inject.Provider<SessionStore> sharedPreferenceRepository = this.sharedPreferenceRepositoryProvider;
                javax.inject.Provider<EvApi> chargerRepository = this.chargerRepositoryProvider;
                javax.inject.Provider<ApiService> profileManagementRepository = this.profileManagementRepositoryProvider;
                javax.inject.Provider<StationRequestService> chargeStationDetailRepository = this.chargeStationDetailRepositoryProvider;
                javax.inject.Provider<UpgradeChecker> commonRepository = this.commonRepositoryProvider;
                // commonRepository is not a constructor parameter, so it is assigned on the
                // BaseViewModel field right after construction.
                BaseViewModel viewModel = new BookingViewModel2(bookingRepository.get(), sharedPreferenceRepository.get(),
                        chargerRepository.get(), profileManagementRepository.get(), chargeStationDetailRepository.get());
                viewModel.commonRepository = commonRepository.get();
                return viewModel;
            }
            // Any type other than 0 lands here, and the fields are reused by position.
            // bookingRepositoryProvider holds the WelviViaFetcher,
            // chargerRepositoryProvider the WalletPaymentService,
            // profileManagementRepositoryProvider the EvApi, and
            // chargeStationDetailRepositoryProvider the ApiService. Providers of other types fail
            // these casts with ClassCastException.
            default: {
                javax.inject.Provider welviViaRepository = this.bookingRepositoryProvider;
                javax.inject.Provider<SessionStore> sharedPreferenceRepository = this.sharedPreferenceRepositoryProvider;
                javax.inject.Provider walletPaymentRepository = this.chargerRepositoryProvider;
                javax.inject.Provider chargerRepository = this.profileManagementRepositoryProvider;
                javax.inject.Provider profileManagementRepository = this.chargeStationDetailRepositoryProvider;
                javax.inject.Provider<UpgradeChecker> commonRepository = this.commonRepositoryProvider;
                BaseViewModel viewModel = new WelviViaViewModel((WelviViaFetcher) welviViaRepository.get(),
                        sharedPreferenceRepository.get(), (WalletPaymentService) walletPaymentRepository.get(),
                        (EvApi) chargerRepository.get(), (ApiService) profileManagementRepository.get());
                viewModel.commonRepository = commonRepository.get();
                return viewModel;
            }
        }
    }

    /**
     * Builds the type 0 factory, where each argument lands in the field of the same name.
     */
    @org.jetbrains.annotations.NotNull()
    public static app.booking.ui.BookingViewModelFactory createBookingViewModel(@org.jetbrains.annotations.NotNull()
    javax.inject.Provider<booking.BookingApi> bookingRepositoryProvider, @org.jetbrains.annotations.NotNull()
    javax.inject.Provider<app.prefs.SessionStore> sharedPreferenceRepositoryProvider, @org.jetbrains.annotations.NotNull()
    javax.inject.Provider<app.api.EvApi> chargerRepositoryProvider, @org.jetbrains.annotations.NotNull()
    javax.inject.Provider<app.network.api.ApiService> profileManagementRepositoryProvider, @org.jetbrains.annotations.NotNull()
    javax.inject.Provider<app.api3.StationRequestService> chargeStationDetailRepositoryProvider, @org.jetbrains.annotations.NotNull()
    javax.inject.Provider<upgrade.UpgradeChecker> commonRepositoryProvider) {
        return new BookingViewModelFactory(bookingRepositoryProvider, sharedPreferenceRepositoryProvider,
                chargerRepositoryProvider, profileManagementRepositoryProvider, chargeStationDetailRepositoryProvider,
                commonRepositoryProvider, 0);
    }

    /**
     * Builds the type 1 factory. Parameter names are the shared field names, not what the
     * providers carry, and each sits in the position that get() casts back.
     */
    @org.jetbrains.annotations.NotNull()
    public static app.booking.ui.BookingViewModelFactory createAlternate(@org.jetbrains.annotations.NotNull()
    javax.inject.Provider<app.welvivia.api.WelviViaFetcher> bookingRepositoryProvider, @org.jetbrains.annotations.NotNull()
    javax.inject.Provider<app.prefs.SessionStore> sharedPreferenceRepositoryProvider, @org.jetbrains.annotations.NotNull()
    javax.inject.Provider<app.payment.WalletPaymentService> chargerRepositoryProvider, @org.jetbrains.annotations.NotNull()
    javax.inject.Provider<app.api.EvApi> profileManagementRepositoryProvider, @org.jetbrains.annotations.NotNull()
    javax.inject.Provider<app.network.api.ApiService> chargeStationDetailRepositoryProvider, @org.jetbrains.annotations.NotNull()
    javax.inject.Provider<upgrade.UpgradeChecker> commonRepositoryProvider) {
        return new BookingViewModelFactory(bookingRepositoryProvider, sharedPreferenceRepositoryProvider,
                chargerRepositoryProvider, profileManagementRepositoryProvider, chargeStationDetailRepositoryProvider,
                commonRepositoryProvider, 1);
    }
}
