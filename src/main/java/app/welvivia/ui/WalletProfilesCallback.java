/*
 * Matches wallets to user profiles by profile id and copies the organization name of the matching
 * profile onto each wallet. The same wallet objects are changed in place and then passed to the
 * callback. Both outcomes clear the progress flag first.
 */
package app.welvivia.ui;

import com.melnoto.evapp.features.home.entity.GetAllUserProfileResponseEntity;
import com.melnoto.evapp.features.home.entity.Profile;
import com.melnoto.evapp.features.paymentmethods.entity.Wallets;

import java.util.ArrayList;
import java.util.List;

import api.ApiCallback;
import api.ApiResult;
import app.charger.ui.ChargingBookingViewModel;
import util.ProfileMapper;

/**
 * Result of GET_ALL_USER_PROFILES for the charging history's wallets (WalletsResponseCallback): on
 * a "0000" status with a profile list, each wallet gets the organization name of its profile. The
 * wallets are handed on exactly once, whatever the outcome, as the charger and booking screens do.
 */
public final class WalletProfilesCallback implements ApiCallback {
    public final WelviViaViewModel viewModel;
    public final ArrayList<Wallets> wallets;
    public final ChargingBookingViewModel.WalletsCallback callback;

    public WalletProfilesCallback(WelviViaViewModel viewModel, ArrayList<Wallets> wallets,
                                  ChargingBookingViewModel.WalletsCallback callback) {
        this.viewModel = viewModel;
        this.wallets = wallets;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object data) {
        viewModel.getProgressBarMutableLiveData().postValue(Boolean.FALSE);
        if (data instanceof GetAllUserProfileResponseEntity) {
            GetAllUserProfileResponseEntity entity = (GetAllUserProfileResponseEntity) data;
            // Only the first status entry is checked. A null or empty status list, any other code,
            // or a missing profile list leaves every organization name unchanged.
            if (entity.getStatusList() != null && !entity.getStatusList().isEmpty()
                    && "0000".equals(entity.getStatusList().get(0).getStatusCode())
                    && entity.getProfileList() != null) {
                List<Profile> profiles = ProfileMapper.toProfileList(entity.getProfileList());
                for (Wallets wallet : wallets) {
                    // A wallet without a profile id is compared as an empty string, so it can
                    // match only a profile whose id is empty; profiles with a null id are skipped.
                    String walletProfileId = wallet.getProfileId() == null ? "" : wallet.getProfileId();
                    for (Profile profile : profiles) {
                        // The break keeps the first match when ids repeat: with two profiles of id
                        // "7", the wallet gets the organization name of the first one.
                        if (profile.getProfileId() != null && profile.getProfileId().contentEquals(walletProfileId)) {
                            wallet.setOrganizationName(profile.getOrganizationName());
                            break;
                        }
                    }
                }
            }
        }
        // Also reached when data is not the expected entity; the wallets are then passed on
        // unchanged.
        callback.onWalletsLoaded(wallets);
    }

    @Override
    public void onError(ApiResult errors) {
        viewModel.getProgressBarMutableLiveData().postValue(Boolean.FALSE);
        callback.onWalletsLoaded(wallets);
    }
}
