/*
 * Handles the all-wallets response and hides the progress bar on both outcomes. A non-empty wallet
 * list starts a user profile request for the session's user. That request is handed the list and a
 * WalletListCallback sharing the same holder, which later caches the list. Errors also post FALSE
 * to loadingLiveData, where the cache path ends with TRUE.
 */
package app.welvivia.ui;

import com.melnoto.evapp.features.home.entity.GetAllUserProfileRequestEntity;
import com.melnoto.evapp.features.paymentmethods.entity.GetAllWalletsResponseEntity;
import com.melnoto.evapp.features.paymentmethods.entity.Wallets;

import java.util.ArrayList;
import java.util.Collection;

import api.ApiCallback;
import api.ApiResult;
import app.prefs.SessionStore;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class WalletsResponseCallback implements ApiCallback {
    public final WelviViaViewModel viewModel;

    @Override
    public void onError(ApiResult errors) {
        Intrinsics.checkNotNullParameter(errors, "errors");
        this.viewModel.getProgressBarMutableLiveData().postValue(Boolean.FALSE);
        this.viewModel.loadingLiveData.postValue(Boolean.FALSE);
    }

    @Override
    public void onSuccess(Object t) {
        this.viewModel.getProgressBarMutableLiveData().postValue(Boolean.FALSE);
        if (t instanceof GetAllWalletsResponseEntity) {
            if (t instanceof GetAllWalletsResponseEntity) {
                Ref.ObjectRef<ArrayList<Wallets>> valueHolder = new Ref.ObjectRef<>();
                valueHolder.element = (ArrayList<Wallets>) ((GetAllWalletsResponseEntity) t).getWallets();
                Collection<Wallets> collection = valueHolder.element;
                // A null or empty wallet list stops here: no profile request is made, WalletCache
                // keeps its previous value and loadingLiveData is not posted.
                if (!(collection == null || collection.isEmpty())) {
                    WelviViaViewModel welviViaViewModel = this.viewModel;
                    ArrayList<Wallets> arrayList = valueHolder.element;
                    WalletListCallback callback = new WalletListCallback(valueHolder, welviViaViewModel);
                    SessionStore sessionStore = welviViaViewModel.sharedPreferenceRepository;
                    String str;
                    // A missing session store or a null user id sends an empty user id instead of
                    // failing.
                    if (sessionStore == null || (str = sessionStore.getUserId()) == null) {
                        str = "";
                    }
                    GetAllUserProfileRequestEntity getAllUserProfileRequestEntity = new GetAllUserProfileRequestEntity(str);
                    // Progress is shown again for this second request after onSuccess hid it for
                    // the first.
                    welviViaViewModel.getProgressBarMutableLiveData().postValue(Boolean.TRUE);
                    welviViaViewModel.profileManagementRepository.getAllUserProfiles(getAllUserProfileRequestEntity,
                            new WalletProfilesCallback(welviViaViewModel, arrayList, callback));
                }
            }
        }
    }

    public WalletsResponseCallback(WelviViaViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
