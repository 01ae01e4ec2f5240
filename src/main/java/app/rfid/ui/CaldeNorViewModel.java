/*
 * Backs the RFID card screens by turning stored session ids into requests for RfidService or
 * ApiService and turning the replies into live-data events. Each request method sets the progress
 * indicator to true and builds a request from values read out of SessionStore. It then passes an
 * anonymous ApiCallback that sets the indicator back to false and either posts a result or hands
 * failures to handleErrors. The callback classes EligibilityCallback, GenerateOtpCallback and
 * WalletsLoadCallback in this package write into eligibilityLiveData, otpLiveData, walletsLiveData
 * and profileId, so those public fields are state shared with them. Apart from fetchRfidDetail,
 * replies are acted on only when the first status entry's code is "0000".
 */
package app.rfid.ui;

import com.melnoto.evapp.apimodule.entity.ResponseEntity;
import com.melnoto.evapp.apimodule.entity.StatusEntity;
import com.melnoto.evapp.features.home.entity.GetAllUserProfileRequestEntity;
import com.melnoto.evapp.features.home.entity.GetAllUserProfileResponseEntity;
import com.melnoto.evapp.features.home.entity.Profile;
import com.melnoto.evapp.features.paymentmethods.entity.Wallets;
import com.melnoto.evapp.features.caldenor.entity.BlockUnblockRfidRequestEntity;
import com.melnoto.evapp.features.caldenor.entity.GetRFIDResponseEntity;
import com.melnoto.evapp.features.caldenor.entity.GetRfidRequestEntity;
import com.melnoto.evapp.features.caldenor.entity.Response;
import com.melnoto.evapp.features.caldenor.entity.RfidDetail;
import com.melnoto.evapp.features.caldenor.entity.UpdateRFIDWalletRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import api.ApiCallback;
import api.ApiResult;
import base.ui.BaseViewModel;
import base.ui.SingleLiveEvent;
import util.ProfileMapper;
import app.payment.WalletPaymentService;
import app.prefs.SessionStore;
import app.network.api.ApiService;
import app.caldenor.service.RfidService;

public final class CaldeNorViewModel extends BaseViewModel {
    public SingleLiveEvent<Boolean> blockSuccessLiveData = new SingleLiveEvent<>();
    /**
     * Written by EligibilityCallback with whether the reply's public-usage flag is exactly "Y".
     */
    public SingleLiveEvent<Boolean> eligibilityLiveData;
    /**
     * Receives the OTP string from GenerateOtpCallback when its reply carries the "0000" code.
     */
    public SingleLiveEvent<String> otpLiveData = new SingleLiveEvent<>();
    public WalletPaymentService paymentRepository;
    public ApiService profileRepository;
    public SingleLiveEvent<RfidDetail> rfidDetailLiveData = new SingleLiveEvent<>();
    public RfidService rfidRepository;
    public SessionStore sharedPreferenceRepository;
    /**
     * Starts as "" in the constructor, and WalletsLoadCallback overwrites it with the reply's
     * profile id just before it posts walletsLiveData.
     */
    public String profileId;
    public SingleLiveEvent<Boolean> updateSuccessLiveData;
    /**
     * Receives the rfidId that was passed to blockUnblockRfid once that call is accepted.
     */
    public SingleLiveEvent<String> unblockedRfidLiveData = new SingleLiveEvent<>();
    /**
     * Filled by WalletsLoadCallback with one Wallets entry per payment-method name in its reply.
     */
    public SingleLiveEvent<ArrayList<Wallets>> walletsLiveData = new SingleLiveEvent<>();

    /**
     * The ApiService argument is kept as profileRepository and is used only by
     * lookupOrganizationName.
     */
    public CaldeNorViewModel(RfidService rfidRepository, SessionStore sharedPreferenceRepository, ApiService profileManagementRepository, WalletPaymentService paymentRepository) {
        this.eligibilityLiveData = new SingleLiveEvent<>();
        this.profileId = "";
        this.updateSuccessLiveData = new SingleLiveEvent<>();
        this.profileRepository = profileManagementRepository;
        this.paymentRepository = paymentRepository;
        new SingleLiveEvent<>();
        new ArrayList<>();
        this.rfidRepository = rfidRepository;
        this.sharedPreferenceRepository = sharedPreferenceRepository;
    }

    /**
     * Requests the user's RFID list and posts just one card's detail, with the organization name
     * filled in from the session. Unlike the other requests, no status code is checked on the
     * reply.
     */
    public final void fetchRfidDetail() {
        getProgressBarMutableLiveData().setValue(true);
        // A null profile type, profile id or user id is replaced with "", so the request never
        // carries null for these three values.
        String profileType = this.sharedPreferenceRepository.getProfileType();
        String userId = "";
        if (profileType == null) {
            profileType = "";
        }
        String savedProfileId = this.sharedPreferenceRepository.getProfileId();
        if (savedProfileId == null) {
            savedProfileId = "";
        }
        SessionStore preferences = this.sharedPreferenceRepository;
        if (preferences != null) {
            String savedUserId = preferences.getUserId();
            if (savedUserId != null) {
                userId = savedUserId;
            }
        }
        // The request takes profile id, user id and profile type, in that order.
        this.rfidRepository.getRfidList(new GetRfidRequestEntity(savedProfileId, userId, profileType), new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                CaldeNorViewModel.this.getProgressBarMutableLiveData().setValue(false);
                if (result instanceof GetRFIDResponseEntity) {
                    GetRFIDResponseEntity entity = (GetRFIDResponseEntity) result;
                    List<Response> responses = entity.getResponse();
                    if (responses != null && !responses.isEmpty()) {
                        List<Response> responseList = entity.getResponse();
                        if (responseList != null && !responseList.isEmpty()) {
                            // Only the first Response and its first RfidDetail are used. An empty
                            // or null list at either level posts nothing, so the only visible
                            // effect is the progress indicator turning off.
                            List<RfidDetail> rfidDetails = responseList.get(0).getRfidDetails();
                            if (rfidDetails != null && !rfidDetails.isEmpty()) {
                                RfidDetail detail = rfidDetails.get(0);
                                if (detail != null) {
                                    // The organization name comes from the stored company name
                                    // rather than from the reply. A null name becomes "".
                                    String organizationName = CaldeNorViewModel.this.sharedPreferenceRepository.getCompanyName();
                                    detail.setOrganizationName(organizationName == null ? "" : organizationName);
                                }
                                // The element is posted as found. If it is null, it is posted
                                // without an organization name.
                                CaldeNorViewModel.this.rfidDetailLiveData.setValue(detail);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(ApiResult errors) {
                CaldeNorViewModel.this.getProgressBarMutableLiveData().setValue(false);
                CaldeNorViewModel.this.handleErrors(errors);
            }
        });
    }

    /**
     * Links a wallet to an RFID card. The isFrom value is forwarded unchanged in the request.
     */
    public final void updateRfidWallet(String walletId, String rfidId, int isFrom) {
        getProgressBarMutableLiveData().setValue(true);
        // The session values are passed exactly as SessionStore returns them, with no ""
        // substitution for null.
        UpdateRFIDWalletRequest updateRFIDWalletRequest = new UpdateRFIDWalletRequest(this.sharedPreferenceRepository.getProfileType(), this.sharedPreferenceRepository.getProfileId(), walletId, this.sharedPreferenceRepository.getUserId(), rfidId, isFrom);
        this.rfidRepository.updateRfidWalletId(updateRFIDWalletRequest, new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                CaldeNorViewModel.this.getProgressBarMutableLiveData().setValue(false);
                if (result instanceof ResponseEntity) {
                    ResponseEntity entity = (ResponseEntity) result;
                    // updateSuccessLiveData fires only for a non-empty status list whose first
                    // code is "0000". Any other reply posts nothing and does not reach
                    // handleErrors.
                    if (entity.getStatusList() != null && !entity.getStatusList().isEmpty()
                            && ((StatusEntity) entity.getStatusList().get(0)).getStatusCode().equals("0000")) {
                        CaldeNorViewModel.this.updateSuccessLiveData.setValue(true);
                    }
                }
            }

            @Override
            public void onError(ApiResult errors) {
                CaldeNorViewModel.this.getProgressBarMutableLiveData().setValue(false);
                CaldeNorViewModel.this.handleErrors(errors);
            }
        });
    }

    /**
     * Sends a block or unblock request for one card. On acceptance it posts the card's rfidId and
     * then a true flag.
     */
    public final void blockUnblockRfid(String rfid, final String rfidId, String statusChangeReason, String statusChangeReasonRemark, String platform) {
        getProgressBarMutableLiveData().setValue(true);
        String savedProfileId = this.sharedPreferenceRepository.getProfileId();
        String savedUserId = this.sharedPreferenceRepository.getUserId();
        // A null profile id or user id is replaced with "". The reason, remark and platform
        // arguments are passed through as given.
        BlockUnblockRfidRequestEntity blockUnBlockCaldeNorRequest = new BlockUnblockRfidRequestEntity(savedProfileId == null ? "" : savedProfileId, rfid, rfidId, savedUserId == null ? "" : savedUserId, statusChangeReason, statusChangeReasonRemark, platform);
        this.rfidRepository.blockUnblockCaldeNor(blockUnBlockCaldeNorRequest, new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                CaldeNorViewModel.this.getProgressBarMutableLiveData().setValue(false);
                if (result instanceof ResponseEntity) {
                    ResponseEntity entity = (ResponseEntity) result;
                    if (entity.getStatusList() != null && entity.getStatusList().size() > 0) {
                        String statusCode = ((StatusEntity) entity.getStatusList().get(0)).getStatusCode();
                        ((StatusEntity) entity.getStatusList().get(0)).getStatusDescription();
                        // Objects.equals tolerates a null status code, which is treated the same
                        // as any other code that is not "0000": nothing is posted.
                        if (Objects.equals(statusCode, "0000")) {
                            // rfidId is posted before blockSuccessLiveData, so the id event is
                            // already set when the success flag is delivered.
                            CaldeNorViewModel.this.unblockedRfidLiveData.setValue(rfidId);
                            CaldeNorViewModel.this.blockSuccessLiveData.setValue(true);
                        }
                    } else {
                        // A reply with a null or empty status list is reported as an
                        // UnexpectedError carrying an exception with no message.
                        CaldeNorViewModel.this.handleErrors(new ApiResult.UnexpectedError(new RuntimeException()));
                    }
                }
            }

            @Override
            public void onError(ApiResult errors) {
                CaldeNorViewModel.this.getProgressBarMutableLiveData().setValue(false);
                CaldeNorViewModel.this.handleErrors(errors);
            }
        });
    }

    /**
     * Returns the stored profile type, or "" when none is stored.
     */
    public final String getSavedAccountId() {
        String profileType = this.sharedPreferenceRepository.getProfileType();
        return profileType == null ? "" : profileType;
    }

    /**
     * Receives the outcome of lookupOrganizationName. For a reply of the expected type, exactly
     * one of the two methods is called. When the request fails, neither is called and the error
     * goes to handleErrors.
     */
    public interface ProfileLookupListener {
        void onNotFound();

        void onOrganizationFound(String organizationName);
    }

    /**
     * Looks up the organization name of the profile with the given id among the user's profiles.
     */
    public final void lookupOrganizationName(final String targetProfileId, final ProfileLookupListener listener) {
        getProgressBarMutableLiveData().setValue(true);
        SessionStore preferences = this.sharedPreferenceRepository;
        String userId;
        // The user id falls back to "" when there is no SessionStore or it holds no user id.
        if (preferences == null || (userId = preferences.getUserId()) == null) {
            userId = "";
        }
        this.profileRepository.getAllUserProfiles(new GetAllUserProfileRequestEntity(userId), new ApiCallback() {
            @Override
            public void onError(ApiResult errors) {
                CaldeNorViewModel.this.getProgressBarMutableLiveData().setValue(false);
                CaldeNorViewModel.this.handleErrors(errors);
            }

            @Override
            public void onSuccess(Object result) {
                CaldeNorViewModel.this.getProgressBarMutableLiveData().setValue(false);
                if (result instanceof GetAllUserProfileResponseEntity) {
                    GetAllUserProfileResponseEntity entity = (GetAllUserProfileResponseEntity) result;
                    if (entity.getStatusList() != null && entity.getStatusList().size() > 0) {
                        List<StatusEntity> statusList = entity.getStatusList();
                        String statusCode = statusList.get(0).getStatusCode();
                        // onNotFound is the answer for any of these cases: a code other than
                        // "0000", a null or empty status list, a null profile list, an empty
                        // mapped list, or no matching profile.
                        if (Objects.equals(statusCode, "0000")) {
                            if (entity.getProfileList() == null) {
                                listener.onNotFound();
                                return;
                            }
                            List<Profile> profiles = ProfileMapper.toProfileList(entity.getProfileList());
                            if (profiles.isEmpty()) {
                                listener.onNotFound();
                                return;
                            }
                            Profile match = null;
                            // Profiles are compared to targetProfileId by exact, case-sensitive
                            // equality, and the first match wins. A null targetProfileId matches
                            // nothing.
                            for (Profile profile : profiles) {
                                if (profile.getProfileId().equals(targetProfileId)) {
                                    match = profile;
                                    break;
                                }
                            }
                            if (match != null) {
                                listener.onOrganizationFound(match.getOrganizationName());
                                return;
                            }
                        }
                    }
                    // Reached whenever none of the returns above ran, so every non-matching reply
                    // of this type ends in onNotFound.
                    listener.onNotFound();
                }
            }
        });
    }
}
