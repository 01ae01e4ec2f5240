/*
 * Processes the wallet list for BookingViewModel2. It may mark a fallback default wallet and
 * stores the list in WalletCache.wallets. When the list is not empty, it shows the progress bar
 * again and requests the user's profiles with a WalletProfileCallback that is given the list and a
 * DefaultWalletSelector. When onWalletsLoaded is called, the selector picks one wallet from this
 * response's list, held in a shared Ref, and posts it to viewModel.wallets.
 */
package app.booking.ui;

import androidx.lifecycle.MutableLiveData;
import api.ApiCallback;
import api.ApiResult;
import app.charger.ui.ChargingBookingViewModel;
import app.model.WalletCache;
import com.melnoto.evapp.features.home.entity.GetAllUserProfileRequestEntity;
import com.melnoto.evapp.features.paymentmethods.entity.GetAllWalletsResponseEntity;
import com.melnoto.evapp.features.paymentmethods.entity.Wallets;

import java.util.ArrayList;
import java.util.NoSuchElementException;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Ref;

public final class WalletsFetchCallback implements ApiCallback {
    public final BookingViewModel2 viewModel;

    public WalletsFetchCallback(BookingViewModel2 viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(Object result) {
        viewModel.getProgressBarMutableLiveData().postValue(false);
        if (result instanceof GetAllWalletsResponseEntity) {
            viewModel.sharedPreferenceRepository.getProfileId();
            String profileType = viewModel.sharedPreferenceRepository.getProfileType();
            if (profileType == null) profileType = "";

            final GetAllWalletsResponseEntity walletResponse = (GetAllWalletsResponseEntity) result;
            // A missing wallet list is treated as empty for the default checks below.
            final ArrayList<Wallets> walletsList = walletResponse.getWallets() != null
                    ? walletResponse.getWallets()
                    : new ArrayList<>();

            boolean hasDefault = false;
            // A wallet counts as default only when isDefault is non-null and true; null entries
            // are skipped.
            for (Wallets w : walletsList) {
                if (w != null && w.isDefault() != null && w.isDefault()) {
                    hasDefault = true;
                    break;
                }
            }

            // public profiles without a default wallet fall back to the EZ wallet
            if (!hasDefault && profileType.contentEquals("PUBLIC")) {
                Wallets selected = null;
                for (Wallets w : walletsList) {
                    String id = w == null ? null : w.getWalletId();
                    // contentEquals compares case-sensitively, and only the first matching wallet
                    // is marked; if none matches, no wallet becomes default here.
                    boolean isEzWallet = id != null && id.contentEquals("TATAEZWALLET");
                    if (isEzWallet) {
                        selected = w;
                        break;
                    }
                }
                if (selected != null) selected.setDefault(true);
            }

            Ref.ObjectRef<ArrayList<Wallets>> localWallets = new Ref.ObjectRef<>();
            localWallets.element = walletResponse.getWallets();
            // The cache is set even when the list is null or empty, so an old cached list is
            // replaced before the early return.
            WalletCache.wallets = walletResponse.getWallets();

            // With no wallets, the progress bar stays hidden, no profile request is made and
            // viewModel.wallets gets no new value.
            if (localWallets.element == null || localWallets.element.isEmpty()) {
                return;
            }

            BookingViewModel2 vm = viewModel;
            ArrayList<Wallets> list = localWallets.element;
            DefaultWalletSelector callback = new DefaultWalletSelector(vm, localWallets);
            // The progress bar is shown again because the profile request starts a second network
            // call.
            vm.getProgressBarMutableLiveData().postValue(true);

            // A missing SessionStore or user id falls back to an empty user id in the profile
            // request.
            String userId = vm.sharedPreferenceRepository != null
                    ? vm.sharedPreferenceRepository.getUserId()
                    : "";
            if (userId == null) userId = "";

            GetAllUserProfileRequestEntity profileReq = new GetAllUserProfileRequestEntity(userId);
            // list and holder's element are the same list object here, so the profile callback and
            // the selector work on the same wallets.
            vm.profileManagementRepository.getAllUserProfiles(profileReq, new WalletProfileCallback(vm, list, callback));
        }
    }

    @Override
    public void onError(ApiResult errors) {
        viewModel.getProgressBarMutableLiveData().postValue(false);
        viewModel.handleErrors(errors);
    }

    /**
     * Chooses the wallet to post to viewModel.wallets from holder's list, in this order: the first
     * default wallet, else the EZ wallet when it is chargeable, else the first chargeable wallet,
     * else null.
     */
    public static final class DefaultWalletSelector implements ChargingBookingViewModel.WalletsCallback {
        public final BookingViewModel2 viewModel;
        public final Ref.ObjectRef<ArrayList<Wallets>> holder;

        public DefaultWalletSelector(BookingViewModel2 viewModel, Ref.ObjectRef<ArrayList<Wallets>> holder) {
            this.viewModel = viewModel;
            this.holder = holder;
        }

        @Override
        public void onWalletsLoaded(ArrayList<Wallets> wallets) {
            // The cache takes the list passed in, while the choice below is made from holder's
            // list.
            WalletCache.wallets = wallets;
            ArrayList<Wallets> local = holder.element;

            Wallets selected = null;
            if (local != null && !local.isEmpty()) {

                // prefer the wallet marked as default
                Wallets defaultWallet = local.stream()
                        .filter(w -> Boolean.TRUE.equals(w.isDefault()))
                        .findFirst()
                        .orElse(null);

                if (defaultWallet != null) {
                    selected = defaultWallet;
                } else {

                    // otherwise the EZ wallet if chargeable, else the first chargeable wallet
                    Wallets ezWallet = local.stream()
                            .filter(w -> StringsKt.equals(w.getWalletId(), "TATAEZWALLET", false))
                            .findFirst()
                            .orElse(null);

                    // For example, with no default wallet, a non-chargeable EZ wallet and a
                    // chargeable wallet A, A is selected; a chargeable EZ wallet would win even if
                    // it came after A. The id match is case-sensitive.
                    if (ezWallet != null && Boolean.TRUE.equals(ezWallet.isChargeable())) {
                        selected = ezWallet;
                    } else {
                        // With no default, no chargeable EZ wallet and no chargeable wallet at
                        // all, this passes null to j.
                        selected = local.stream()
                                .filter(w -> Boolean.TRUE.equals(w.isChargeable()))
                                .findFirst()
                                .orElse(null);
                    }
                }
            }

            ((MutableLiveData<Wallets>) viewModel.wallets).postValue(selected);
        }
    }
}
