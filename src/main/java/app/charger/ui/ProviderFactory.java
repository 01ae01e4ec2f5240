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
import javax.inject.Provider;

/**
 * One factory for three view models chosen by `variant`: 0 payment, 1 charging booking, and any
 * other value RFID card. The five provider slots hold different types per variant, so build it
 * through the static creators, which fix the argument order.
 */
public final class ProviderFactory implements Provider {
    public final int variant;
    public final Provider<SessionStore> repositoryProvider;
    public final Provider<WalletPaymentService> firstProvider;
    public final Provider<OpelPaymentService> secondProvider;
    public final Provider<ApiService> thirdProvider;
    public final Provider<UpgradeChecker> commonRepositoryProvider;

    public ProviderFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, int i) {
        this.variant = i;
        this.repositoryProvider = provider;
        this.firstProvider = provider2;
        this.secondProvider = provider3;
        this.thirdProvider = provider4;
        this.commonRepositoryProvider = provider5;
    }

    @Override
    public final Object get() {
        switch (this.variant) {
            case 0:
                BaseViewModel mPaymentViewModel = new PaymentViewModel(
                        this.repositoryProvider.get(),
                        this.firstProvider.get(),
                        this.secondProvider.get(),
                        this.thirdProvider.get()
                );

                // commonRepository is assigned only after construction, so it is not yet set while
                // the constructor runs.
                mPaymentViewModel.commonRepository = this.commonRepositoryProvider.get();
                return mPaymentViewModel;
            // The field generics match variant 0 only. Here firstProvider holds EvApi and
            // secondProvider holds StationRequestService, hence the raw casts. A provider of the
            // wrong type fails with ClassCastException only when get() runs.
            case 1:
                BaseViewModel mChargingBookingViewModel = new ChargingBookingViewModel(
                        this.repositoryProvider.get(),
                        (EvApi) ((Provider) this.firstProvider).get(),
                        (EvApi) ((Provider) this.firstProvider).get(),
                        (EvApi) ((Provider) this.firstProvider).get(),
                        (StationRequestService) ((Provider) this.secondProvider).get(),
                        this.thirdProvider.get()
                );

                mChargingBookingViewModel.commonRepository = this.commonRepositoryProvider.get();
                return mChargingBookingViewModel;
            // Covers variant 2 and any unexpected value. Every slot is cast to the type the
            // createWithAdmin parameters declare.
            default:
                BaseViewModel mAdminViewModel = new CaldeNorViewModel(
                        (RfidService) ((Provider) this.repositoryProvider).get(),
                        (SessionStore) ((Provider) this.firstProvider).get(),
                        (ApiService) ((Provider) this.secondProvider).get(),
                        (WalletPaymentService) ((Provider) this.thirdProvider).get()
                );

                mAdminViewModel.commonRepository = this.commonRepositoryProvider.get();
                return mAdminViewModel;
        }
    }

    public static ProviderFactory createDefault(
            Provider<SessionStore> provider,
            Provider<WalletPaymentService> provider2,
            Provider<OpelPaymentService> provider3,
            Provider<ApiService> provider4,
            Provider<UpgradeChecker> provider5
    ) {
        return new ProviderFactory(provider, provider2, provider3, provider4, provider5, 0);
    }

    public static ProviderFactory createWithAdmin(
            Provider<RfidService> provider,
            Provider<SessionStore> provider2,
            Provider<ApiService> provider3,
            Provider<WalletPaymentService> provider4,
            Provider<UpgradeChecker> provider5
    ) {
        return new ProviderFactory(provider, provider2, provider3, provider4, provider5, 2);
    }

    public static ProviderFactory createWithCharger(
            Provider<SessionStore> provider,
            Provider<EvApi> provider2,
            Provider<StationRequestService> provider3,
            Provider<ApiService> provider4,
            Provider<UpgradeChecker> provider5
    ) {
        return new ProviderFactory(provider, provider2, provider3, provider4, provider5, 1);
    }
}
