/*
 * Handles the wallets response for PaymentHistoryViewModel by writing straight into its public
 * fields. On success it stores the wallet list, or an empty one if the response has none. It then
 * posts that list to walletsLiveData, or, when a wallet has profile type PUBLIC, keeps the
 * progress flag raised and chains a user-profile request answered by ProfileWalletCallbackAlt. On
 * error it lowers the progress flag and posts ApiError results to errorLiveData, sending other
 * results to handleErrors.
 */
package app.paymentmethods;

import api.ApiCallback;
import api.ApiResult;
import app.prefs.SessionStore;
import base.ui.SingleLiveEvent;
import com.melnoto.evapp.features.home.entity.GetAllUserProfileRequestEntity;
import com.melnoto.evapp.features.paymentmethods.entity.GetAllWalletsResponseEntity;
import com.melnoto.evapp.features.paymentmethods.entity.Wallets;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class WalletsResponseCallback implements ApiCallback {

    public final PaymentHistoryViewModel viewModel;

    public WalletsResponseCallback(PaymentHistoryViewModel paymentHistoryViewModel) {
        this.viewModel = paymentHistoryViewModel;
    }

    @Override
    public void onError(ApiResult apiResult) {
        Intrinsics.checkNotNullParameter(apiResult, "errors");
        this.viewModel.getProgressBarMutableLiveData().postValue(false);
        // ApiError results are posted for observers to show. Every other failure kind is left to
        // the base class handler.
        if (apiResult instanceof ApiResult.ApiError) {
            SingleLiveEvent<ApiResult.ApiError> singleLiveEvent = this.viewModel.errorLiveData;
            singleLiveEvent.postValue((ApiResult.ApiError) apiResult);
        } else {
            this.viewModel.handleErrors(apiResult);
        }
    }

    @Override
    public void onSuccess(Object obj) {
        this.viewModel.getProgressBarMutableLiveData().postValue(false);
        // A payload of any other type only lowers the progress flag, and neither the wallets field
        // nor walletsLiveData changes.
        if (obj instanceof GetAllWalletsResponseEntity) {
            PaymentHistoryViewModel paymentHistoryViewModel = this.viewModel;
            GetAllWalletsResponseEntity getAllWalletsResponseEntity = (GetAllWalletsResponseEntity) obj;
            ArrayList<Wallets> receivedWallets = getAllWalletsResponseEntity.getWallets();
            // A missing list becomes an empty one, so the stored field and any posted value are
            // non-null.
            if (receivedWallets == null) {
                receivedWallets = new ArrayList<>();
            }
            paymentHistoryViewModel.wallets = receivedWallets;
            boolean noWallets = true;
            if (this.viewModel.wallets != null && !this.viewModel.wallets.isEmpty()) {
                noWallets = false;
            }
            if (!noWallets) {
                // The last wallet with profile type "PUBLIC" triggers a profile lookup instead of publishing the wallets.
                Wallets publicWallet = null;
                ArrayList<Wallets> currentWallets = this.viewModel.wallets;
                if (currentWallets != null) {
                    for (Wallets wallet : currentWallets) {
                        CharSequence profileType = wallet.getProfileType();
                        // Null or empty profile types are skipped before the comparison, which is
                        // why the null check below cannot fail. Example: types [null, "PUBLIC",
                        // "PRIVATE", "PUBLIC"] select the fourth wallet.
                        if (!(profileType == null || profileType.length() == 0)) {
                            String profileTypeValue = wallet.getProfileType();
                            Intrinsics.checkNotNull(profileTypeValue);
                            // contentEquals is exact and case-sensitive, so "public" does not
                            // match.
                            if (profileTypeValue.contentEquals("PUBLIC")) {
                                publicWallet = wallet;
                            }
                        }
                    }
                }
                if (publicWallet != null) {
                    // The flag goes back up because a second request starts. The return below
                    // skips posting walletsLiveData on this path.
                    this.viewModel.getProgressBarMutableLiveData().postValue(true);
                    PaymentHistoryViewModel targetViewModel = this.viewModel;
                    SessionStore sessionStore = targetViewModel.sharedPreferenceRepository;
                    // An empty id is sent when the session store or its stored user id is null.
                    String requestUserId = "";
                    if (sessionStore != null) {
                        String userId = sessionStore.getUserId();
                        if (userId != null) {
                            requestUserId = userId;
                        }
                    }
                    targetViewModel.profileManagementRepository.getAllUserProfiles(new GetAllUserProfileRequestEntity(requestUserId), new ProfileWalletCallbackAlt(this.viewModel));
                    return;
                }
            }
            // Reached when the list is empty or no wallet has profile type PUBLIC.
            this.viewModel.walletsLiveData.postValue(receivedWallets);
        }
    }
}
