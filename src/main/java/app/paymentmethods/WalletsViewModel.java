/*
 * Fetches the user's wallets and reports the outcome through LiveData fields the screen observes.
 * fetchWallets turns the progress flag on and builds a request from the session's user id, profile
 * id, profile type and the given phone number. It then hands an anonymous callback to the payment
 * service. On error the flag goes off and the error goes to errorLiveData or to the base class
 * handler; on success the flag goes off and the response list is stored in wallets. If any wallet
 * has the PUBLIC profile type, the flag goes back on and user profiles are requested with
 * ProfileWalletCallback; otherwise the list goes to walletsLiveData.
 */
package app.paymentmethods;

import androidx.lifecycle.MutableLiveData;

import api.ApiCallback;
import api.ApiResult;

import base.ui.BaseViewModel;
import base.ui.SingleLiveEvent;

import app.payment.WalletPaymentService;
import app.prefs.SessionStore;
import app.network.api.ApiService;

import com.melnoto.evapp.features.home.entity.GetAllUserProfileRequestEntity;
import com.melnoto.evapp.features.paymentmethods.entity.GetAllWalletsRequestEntity;
import com.melnoto.evapp.features.paymentmethods.entity.GetAllWalletsResponseEntity;
import com.melnoto.evapp.features.paymentmethods.entity.PaytmDelinkResponseEntity;
import com.melnoto.evapp.features.paymentmethods.entity.PaytmSendOTPResponseEntity;
import com.melnoto.evapp.features.paymentmethods.entity.Wallets;

import java.util.ArrayList;

/**
 * WalletsViewModel loads the wallets of the user and holds the wallet related live data.
 */
public final class WalletsViewModel extends BaseViewModel {

    public final WalletPaymentService paymentRepository;
    /**
     * Supplies the ids for both the wallet request and the user profile request.
     */
    public final SessionStore sharedPreferenceRepository;

    public SingleLiveEvent<PaytmSendOTPResponseEntity> sendOtpLiveData;
    public SingleLiveEvent<PaytmDelinkResponseEntity> delinkLiveData;
    public SingleLiveEvent<String> otpMessageLiveData;
    public SingleLiveEvent<ArrayList<Wallets>> walletsLiveData;
    public SingleLiveEvent<Boolean> successLiveData;
    /**
     * Starts empty and is replaced by the response list on every successful fetch, even when that
     * list is null.
     */
    public ArrayList<Wallets> wallets;
    public SingleLiveEvent<Boolean> statusLiveData;
    public SingleLiveEvent<ApiResult.ApiError> errorLiveData;
    public ApiService profileRepository;
    public MutableLiveData<String> walletNameLiveData;

    public WalletsViewModel(WalletPaymentService paymentRepository, SessionStore sharedPreferenceRepository,
                            ApiService profileManagementRepository) {
        this.paymentRepository = paymentRepository;
        this.sharedPreferenceRepository = sharedPreferenceRepository;
        this.sendOtpLiveData = new SingleLiveEvent<>();
        this.delinkLiveData = new SingleLiveEvent<>();
        new SingleLiveEvent<>();
        this.otpMessageLiveData = new SingleLiveEvent<>();
        this.walletsLiveData = new SingleLiveEvent<>();
        this.successLiveData = new SingleLiveEvent<>();
        this.wallets = new ArrayList<>();
        this.statusLiveData = new SingleLiveEvent<>();
        this.errorLiveData = new SingleLiveEvent<>();
        this.profileRepository = profileManagementRepository;
        this.walletNameLiveData = new MutableLiveData<>();
    }

    /**
     * The wallets of the last fetch, as ProfileWalletCallback reads them.
     */
    public ArrayList<Wallets> getWalletsList() {
        // Returns the field itself, so callers see the list from the latest successful response,
        // or the initial empty list before any.
        return wallets;
    }

    /**
     * Fetch the list of all wallets that are associated with the app.
     */
    public final void fetchWallets(String phoneNumber) {
        // LiveData.setValue must run on the main thread, so this method and the callbacks below
        // have to be invoked there.
        getProgressBarMutableLiveData().setValue(Boolean.TRUE);
        GetAllWalletsRequestEntity request = new GetAllWalletsRequestEntity(
                sharedPreferenceRepository.getUserId(),
                sharedPreferenceRepository.getProfileId(),
                sharedPreferenceRepository.getProfileType(),
                phoneNumber
        );
        paymentRepository.getAllWallets(request, new ApiCallback() {
            @Override
            public void onError(ApiResult errors) {
                WalletsViewModel.this.getProgressBarMutableLiveData().setValue(Boolean.FALSE);
                // Only ApiError results reach errorLiveData; any other failure type goes to
                // handleErrors from the base class.
                if (errors instanceof ApiResult.ApiError) {
                    WalletsViewModel.this.errorLiveData.setValue((ApiResult.ApiError) errors);
                } else {
                    WalletsViewModel.this.handleErrors(errors);
                }
            }

            @Override
            public void onSuccess(Object result) {
                WalletsViewModel.this.getProgressBarMutableLiveData().setValue(Boolean.FALSE);
                if (result instanceof GetAllWalletsResponseEntity) {
                    GetAllWalletsResponseEntity response = (GetAllWalletsResponseEntity) result;
                    // Stored before the scan, so both the public and the plain path leave wallets
                    // holding this response's list.
                    WalletsViewModel.this.wallets = response.getWallets();
                    ArrayList<Wallets> loadedWallets = WalletsViewModel.this.wallets;
                    // A null or empty list skips the scan and is published to walletsLiveData as
                    // it is.
                    if (loadedWallets != null && !loadedWallets.isEmpty()) {
                        Wallets publicWallet = null;
                        // The loop keeps the last PUBLIC wallet, but only whether one exists is
                        // used. contentEquals is case-sensitive, so "public" does not count. With
                        // types PRIVATE and PUBLIC, the second wallet matches and the profile path
                        // runs.
                        for (Wallets wallet : loadedWallets) {
                            String profileType = wallet.getProfileType();
                            if (profileType != null && profileType.length() != 0) {
                                if (profileType.contentEquals("PUBLIC")) {
                                    publicWallet = wallet;
                                }
                            }
                        }
                        if (publicWallet != null) {
                            // A public wallet was found, so the user profiles are loaded instead
                            WalletsViewModel.this.getProgressBarMutableLiveData().setValue(Boolean.TRUE);
                            // The flag was switched off at the top of onSuccess and is switched on
                            // again above, so the loader stays visible for the second request.
                            SessionStore preferences = WalletsViewModel.this.sharedPreferenceRepository;
                            String userId = preferences == null ? null : preferences.getUserId();
                            // A missing session or user id falls back to an empty id rather than
                            // failing.
                            if (userId == null) {
                                userId = "";
                            }
                            GetAllUserProfileRequestEntity getAllUserProfileRequestEntity =
                                    new GetAllUserProfileRequestEntity(userId);
                            WalletsViewModel.this.profileRepository.getAllUserProfiles(
                                    getAllUserProfileRequestEntity,
                                    new ProfileWalletCallback(WalletsViewModel.this)
                            );
                            // Returning here means walletsLiveData receives nothing from this
                            // fetch on the public path.
                            return;
                        }
                    }
                    // Publishes the same list that was just stored in wallets.
                    WalletsViewModel.this.walletsLiveData.setValue(response.getWallets());
                }
            }
        });
    }
}
