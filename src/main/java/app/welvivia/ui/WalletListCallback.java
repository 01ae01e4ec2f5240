/*
 * Receives a callback once the wallet list is ready. It then copies that list into WalletCache and
 * posts TRUE on the view model's loadingLiveData.
 */
package app.welvivia.ui;

import com.melnoto.evapp.features.paymentmethods.entity.Wallets;

import app.charger.ui.ChargingBookingViewModel;

import java.util.ArrayList;

import app.model.WalletCache;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Publishes the wallets to WalletCache, which the kind 2 branch of WelviViaEventObserver
 * uses to tag history rows.
 */
public final class WalletListCallback implements ChargingBookingViewModel.WalletsCallback {
    /**
     * The same holder object that WalletsResponseCallback filled; its element is read when the
     * callback fires rather than copied at construction.
     */
    public final Ref.ObjectRef<ArrayList<Wallets>> holder;
    public final WelviViaViewModel viewModel;

    public WalletListCallback(Ref.ObjectRef<ArrayList<Wallets>> valueHolder, WelviViaViewModel welviViaViewModel) {
        this.holder = valueHolder;
        this.viewModel = welviViaViewModel;
    }

    @Override
    public void onWalletsLoaded(ArrayList<Wallets> Wallets) {
        Intrinsics.checkNotNullParameter(Wallets, "Wallets");
        // The argument is only null-checked; the cached list is whatever the holder holds at this
        // moment.
        WalletCache.wallets = this.holder.element;
        this.viewModel.loadingLiveData.postValue(Boolean.TRUE);
    }
}
