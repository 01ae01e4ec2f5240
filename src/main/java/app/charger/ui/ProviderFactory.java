/*
 * Builds one of three view models on each get() call, choosing by the variant fixed at
 * construction and filling the constructor from the held providers. Each static factory method
 * fixes the variant and what each provider slot holds: createDefault uses 0 for PaymentViewModel,
 * createWithCharger uses 1 for ChargingBookingViewModel, and createWithAdmin uses 2 for the view
 * model built from an RfidService. For every variant, the fifth provider supplies
 * commonRepository, which is assigned only after the constructor has run.
 */
package app.charger.ui;

import app.api.EvApi;
import app.api3.StationRequestService;
import app.network.api.ApiService;
import app.payment.OpelPaymentService;
import app.payment.WalletPaymentService;
import app.prefs.SessionStore;
import app.rfid.ui.CaldeNorViewModel;
import app.caldenor.service.RfidService;
import base.ui.BaseViewModel;
import upgrade.UpgradeChecker;

public final class ProviderFactory implements fb.a_2 {
    /**
     * Only 0 and 1 have their own branch; 2 and any other value build the view model in the
     * default branch.
     */
    public final int variant;
    /**
     * The declared field types match variant 0 only. In variants 1 and 2 these slots hold other
     * providers, and get() casts their results to the types those variants need.
     */
    public final fb.a_2<SessionStore> repositoryProvider;
    public final fb.a_2<WalletPaymentService> firstProvider;
    public final fb.a_2<OpelPaymentService> secondProvider;
    public final fb.a_2<ApiService> thirdProvider;
    public final fb.a_2<UpgradeChecker> commonRepositoryProvider;

    /**
     * Takes raw providers so that each factory method can pass providers of different types. If a
     * variant does not match the order of the providers, get() fails with a ClassCastException.
     */
    public ProviderFactory(fb.a_2 provider, fb.a_2 provider2, fb.a_2 provider3, fb.a_2 provider4, fb.a_2 provider5, int i) {
        this.variant = i;
        this.repositoryProvider = provider;
        this.firstProvider = provider2;
        this.secondProvider = provider3;
        this.thirdProvider = provider4;
        this.commonRepositoryProvider = provider5;
    }

    @Override
    public final Object get() {
        // Every call creates a new view model and calls get() on each provider that the chosen
        // branch reads.
        switch (this.variant) {
            case 0:
                BaseViewModel mPaymentViewModel = new PaymentViewModel(
                        this.repositoryProvider.get(),
                        this.firstProvider.get(),
                        this.secondProvider.get(),
                        this.thirdProvider.get()
                );

                mPaymentViewModel.commonRepository = this.commonRepositoryProvider.get();
                return mPaymentViewModel;
            case 1:
                // The first slot is read three times, once per EvApi parameter; whether the three
                // results are one object depends on that provider.
                BaseViewModel mChargingBookingViewModel = new ChargingBookingViewModel(
                        this.repositoryProvider.get(),
                        (EvApi) ((fb.a_2) this.firstProvider).get(),
                        (EvApi) ((fb.a_2) this.firstProvider).get(),
                        (EvApi) ((fb.a_2) this.firstProvider).get(),
                        (StationRequestService) ((fb.a_2) this.secondProvider).get(),
                        this.thirdProvider.get()
                );

                mChargingBookingViewModel.commonRepository = this.commonRepositoryProvider.get();
                return mChargingBookingViewModel;
            default:
                // Reads the slots in the order createWithAdmin passes them: RfidService,
                // SessionStore, ApiService, then WalletPaymentService.
                BaseViewModel mAdminViewModel = new CaldeNorViewModel(
                        (RfidService) ((fb.a_2) this.repositoryProvider).get(),
                        (SessionStore) ((fb.a_2) this.firstProvider).get(),
                        (ApiService) ((fb.a_2) this.secondProvider).get(),
                        (WalletPaymentService) ((fb.a_2) this.thirdProvider).get()
                );

                mAdminViewModel.commonRepository = this.commonRepositoryProvider.get();
                return mAdminViewModel;
        }
    }

    public static ProviderFactory createDefault(
            fb.a_2<SessionStore> provider,
            fb.a_2<WalletPaymentService> provider2,
            fb.a_2<OpelPaymentService> provider3,
            fb.a_2<ApiService> provider4,
            fb.a_2<UpgradeChecker> provider5
    ) {
        return new ProviderFactory(provider, provider2, provider3, provider4, provider5, 0);
    }

    public static ProviderFactory createWithAdmin(
            fb.a_2<RfidService> provider,
            fb.a_2<SessionStore> provider2,
            fb.a_2<ApiService> provider3,
            fb.a_2<WalletPaymentService> provider4,
            fb.a_2<UpgradeChecker> provider5
    ) {
        return new ProviderFactory(provider, provider2, provider3, provider4, provider5, 2);
    }

    public static ProviderFactory createWithCharger(
            fb.a_2<SessionStore> provider,
            fb.a_2<EvApi> provider2,
            fb.a_2<StationRequestService> provider3,
            fb.a_2<ApiService> provider4,
            fb.a_2<UpgradeChecker> provider5
    ) {
        return new ProviderFactory(provider, provider2, provider3, provider4, provider5, 1);
    }
}
