/*
 * View model for a charging summary screen. It holds live data for the charger summary and
 * connector detail plus several one-shot events, and reads session values from SessionStore. It
 * looks up organization names and wallet types in the shared in-memory caches ProfileHolder and
 * WalletCache. Its e-mail check fetches the user profile through ApiService, stores the returned
 * user details in UserDetailsHolder, and posts true or false to emailVerifiedLiveData. Request
 * failures go to handleErrors.
 */
package app.charger.ui;

import com.melnoto.evapp.features.charger.model.ChargerSummary;
import com.melnoto.evapp.features.charger.model.ConnectorDetail;
import com.melnoto.evapp.features.home.entity.Profile;
import com.melnoto.evapp.features.paymentmethods.entity.Wallets;
import com.melnoto.evapp.features.profilemanagement.entity.GetProfileRequestEntity;
import com.melnoto.evapp.features.profilemanagement.entity.UserProfileResponseEntity;

import java.util.Iterator;
import java.util.List;

import androidx.lifecycle.MutableLiveData;
import api.ApiCallback;
import api.ApiResult;
import app.api.EvApi;
import app.model.ProfileHolder;
import app.model.UserDetailsHolder;
import app.model.WalletCache;
import app.network.api.ApiService;
import app.prefs.SessionStore;
import base.ui.BaseViewModel;
import base.ui.SingleLiveEvent;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import logging.Logger;

public final class ChargingSummaryViewModel
  extends BaseViewModel
{
  public EvApi chargingSummaryRepository;
  public MutableLiveData<ChargerSummary> chargerSummaryLiveData;
  public MutableLiveData<ConnectorDetail> connectorDetailLiveData;
  public SingleLiveEvent<Boolean> emailVerifiedLiveData;
  public SingleLiveEvent<Boolean> organizationLiveData;
  public boolean prefFlag;
  public ApiService profileRepository;
  public SingleLiveEvent<ApiResult.ApiError> profileLiveData;
  public SessionStore sharedPrefRepository;
  public String userId;
  public SingleLiveEvent<Boolean> walletLiveData;
  
  /**
   * The view model can only be built once the session store holds a user id; if it does not,
   * checkNotNull throws during construction.
   */
  public ChargingSummaryViewModel(EvApi chargingSummaryRepository, ApiService profileManagementRepository, SessionStore mSharedPrefRepository)
  {
    Intrinsics.checkNotNullParameter(chargingSummaryRepository, "chargingSummaryRepository");
    Intrinsics.checkNotNullParameter(profileManagementRepository, "profileManagementRepository");
    Intrinsics.checkNotNullParameter(mSharedPrefRepository, "mSharedPrefRepository");
    profileRepository = profileManagementRepository;
    sharedPrefRepository = mSharedPrefRepository;
    this.chargingSummaryRepository = chargingSummaryRepository;
    chargerSummaryLiveData = new MutableLiveData();
    connectorDetailLiveData = new MutableLiveData();
    SessionStore sessionStore = sharedPrefRepository;
    // prefFlag and userId are read once here, so later changes to the session store are not
    // reflected in these fields.
    prefFlag = sessionStore.isAnchorCustomer();
    String storedUserId = sessionStore.getUserId();
    Intrinsics.checkNotNull(storedUserId);
    userId = storedUserId;
    organizationLiveData = new SingleLiveEvent();
    emailVerifiedLiveData = new SingleLiveEvent();
    walletLiveData = new SingleLiveEvent();
    profileLiveData = new SingleLiveEvent();
  }
  
  /**
   * Finds the first cached profile whose id matches profileId, ignoring case, and returns its
   * organization name. It returns "" when the cache is null, nothing matches, or the matching
   * profile has no organization name.
   */
  public final String getOrganizationName(String profileId)
  {
    List<Profile> profiles = ProfileHolder.profiles;
    String organizationName = "";
    if (profiles != null)
    {
      Intrinsics.checkNotNull(profiles);
      Iterator<Profile> iterator = profiles.iterator();
      Profile profile;
      // The loop stops at the first match, so any later profile with the same id is ignored.
      do
      {
        if (!iterator.hasNext()) {
          return organizationName;
        }
        profile = iterator.next();
      } while (!StringsKt.equals(profile.getProfileId(), profileId, true));
      String profileOrganization = profile.getOrganizationName();
      if (profileOrganization == null) {
        return organizationName;
      }
      organizationName = profileOrganization;
    }
    return organizationName;
  }
  
  /**
   * Returns true when a cached wallet's id equals walletPaid, ignoring case, and its profile type
   * is CORPORATE or FLEET, also ignoring case. For example, wallet "w1" of type "fleet" matches
   * walletPaid "W1". The result is false when the wallet cache is null or no wallet qualifies.
   */
  public final boolean isCorporateWallet(String walletPaid)
  {
    Intrinsics.checkNotNullParameter(walletPaid, "walletPaid");
    Iterable wallets = WalletCache.wallets;
    if (wallets != null)
    {
      Intrinsics.checkNotNull(wallets);
      for (Wallets wallet : (Iterable<Wallets>)wallets) {
        if (StringsKt.equals(wallet.getWalletId(), walletPaid, true) && (StringsKt.equals(wallet.getProfileType(), "CORPORATE", true) || StringsKt.equals(wallet.getProfileType(), "FLEET", true))) {
          return true;
        }
      }
    }
    return false;
  }
  
  /**
   * Loads the user profile and posts whether its e-mail is verified; blank arguments fall back to stored values.
   */
  public final void checkIfEmailIdVerified(String identifier, String profileUserId)
  {
    Logger.d("ProgressBar Reached start of  checkIfEmailIdVerified VM");
    String storedIdentifier = sharedPrefRepository.getProfileId();
    // Missing stored values become "", so after the fallbacks below both request ids are non-null.
    String storedUserId = "";
    if (storedIdentifier == null) {
      storedIdentifier = "";
    }
    String savedUserId = sharedPrefRepository.getUserId();
    if (savedUserId != null) {
      storedUserId = savedUserId;
    }
    boolean isBlank;
    // Only null or an empty string counts as blank; a string of spaces is sent as given.
    if ((identifier != null) && (identifier.length() != 0)) {
      isBlank = false;
    } else {
      isBlank = true;
    }
    if (isBlank) {
      identifier = storedIdentifier;
    }
    if ((profileUserId != null) && (profileUserId.length() != 0)) {
      isBlank = false;
    } else {
      isBlank = true;
    }
    if (isBlank) {
      profileUserId = storedUserId;
    }
    SessionStore sessionStore = sharedPrefRepository;
    String clientReference;
    // The client reference is read from the session store again here, separately from the fallback
    // ids above.
    if (sessionStore == null) {
      clientReference = null;
    } else {
      clientReference = sessionStore.getUserId();
    }
    GetProfileRequestEntity requestEntity = new GetProfileRequestEntity(clientReference, "4.4.5", identifier, profileUserId);
    profileRepository.getProfile(requestEntity, new ApiCallback()
    {
      public void onError(ApiResult errors)
      {
        Intrinsics.checkNotNullParameter(errors, "errors");
        ChargingSummaryViewModel.this.handleErrors(errors);
      }
      
      public void onSuccess(Object result)
      {
        Logger.d("ProgressBar Reached onSuccess of  checkIfEmailIdVerified VM");
        // Any other result type posts nothing, so observers get no value for this call.
        if ((result instanceof UserProfileResponseEntity))
        {
          UserProfileResponseEntity response = (UserProfileResponseEntity)result;
          // Missing user details, or a missing verified flag, post false and leave
          // UserDetailsHolder unchanged.
          if ((response.getUserDetails() != null) && (response.getUserDetails().isEmailVerified() != null))
          {
            // The details are cached before posting, so they are already in place when observers
            // receive the value.
            UserDetailsHolder.userDetails = response.getUserDetails();
            // The match ignores case, so "y" also counts as verified; any other value, such as
            // "N", posts false.
            if (StringsKt.equals("Y", response.getUserDetails().isEmailVerified(), true)) {
              ChargingSummaryViewModel.this.emailVerifiedLiveData.postValue(Boolean.TRUE);
            } else {
              ChargingSummaryViewModel.this.emailVerifiedLiveData.postValue(Boolean.FALSE);
            }
          }
          else
          {
            ChargingSummaryViewModel.this.emailVerifiedLiveData.postValue(Boolean.FALSE);
          }
        }
      }
    });
  }
}
