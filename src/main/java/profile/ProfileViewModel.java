/*
 * Backs a profile screen by validating typed email and GSTIN text, loading the stored user's
 * profile, looking up state and city for a pincode and sending profile updates, with every outcome
 * published through LiveData and SingleLiveEvent fields the screen observes. loadProfile puts the
 * fetched UserDetails in the static UserDetailsHolder and writes name, id and email-verified flag
 * to SessionStore. updateProfile reads those back to fill each field it is not changing, so an
 * update sent before a profile load carries empty strings or nulls for them. Each network call
 * shows the progress bar first and hides it in both callbacks.
 */
package profile;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import api.ApiCallback;
import api.ApiResult;

import app.model.UserDetailsHolder;
import app.network.api.ApiService;
import app.prefs.SessionStore;
import app.ui.tooltip.ValidationPatterns;

import base.ui.BaseViewModel;
import base.ui.SingleLiveEvent;

import com.melnoto.evapp.features.profilemanagement.entity.GetProfileRequestEntity;
import com.melnoto.evapp.features.profilemanagement.entity.UpdateProfileRequestEntity;
import com.melnoto.evapp.features.profilemanagement.entity.UserDetails;
import com.melnoto.evapp.features.profilemanagement.entity.UserProfileResponseEntity;
import com.melnoto.evapp.features.registration.entity.GetStateResponse;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileViewModel extends BaseViewModel {

    /**
     * Written only by setState and read through getStateName, getState and getCurrentAddress; it
     * stays null until setState is called.
     */
    public String stateName;
    /**
     * Written only by setCity and read through getCityName, getCity and getCurrentGstn; it stays
     * null until setCity is called.
     */
    public String cityName;
    public final SingleLiveEvent<Boolean> profileUpdated = new SingleLiveEvent<>();
    public ApiService profileRepository;
    public SingleLiveEvent<UserDetails> userDetailsLiveData = new SingleLiveEvent<UserDetails>();
    public SingleLiveEvent<Boolean> emailValid = new SingleLiveEvent();
    public SingleLiveEvent<Boolean> nameValid = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> pinCodeValid = new SingleLiveEvent();
    /**
     * validateGstin never writes this; ProfileUpdateListener sets it to true on a "Success"
     * response.
     */
    public SingleLiveEvent<Boolean> gstinValid = new SingleLiveEvent();
    /**
     * validateGstin writes this both for empty input (always true) and for input of 15 or more
     * characters (the pattern result), so observers also see true for an empty field.
     */
    public SingleLiveEvent<Boolean> gstinPartial = new SingleLiveEvent();
    /**
     * Set to true by validateGstin for 1 to 14 characters and never set to false in this class.
     */
    public SingleLiveEvent<Boolean> gstinIncomplete = new SingleLiveEvent();
    /**
     * Filled by fetchStates through postValue; as a MutableLiveData it holds the last lookup for
     * later observers.
     */
    public MutableLiveData<GetStateResponse> stateLiveData;
    /**
     * Receives only the ApiResult.ApiError failures of updateProfile; every other failure in this
     * class goes to handleErrors.
     */
    public SingleLiveEvent<ApiResult.ApiError> errorLiveData = new SingleLiveEvent<>();
    public SessionStore sharedPreferences;

    public ProfileViewModel(ApiService profileManagementRepository, SessionStore sharedPreferenceRepository) {
        this.profileRepository = profileManagementRepository;
        this.sharedPreferences = sharedPreferenceRepository;
        this.stateLiveData = new MutableLiveData<>();
    }

    /**
     * Empty text gives false without running EMAIL_PATTERN; a result is published on every call,
     * valid or not.
     */
    public final void validateEmail(CharSequence target) {
        Intrinsics.checkNotNullParameter(target, "target");
        emailValid.setValue(!TextUtils.isEmpty(target) && ValidationPatterns.EMAIL_PATTERN.matcher(target).matches());
    }

    /**
     * Chooses the output by length: empty input sets gstinPartial to true, 1 to 14 characters set
     * gstinIncomplete to true, and 15 or more set gstinPartial to whether ID_PATTERN matches the
     * whole text. For example, a 4-character entry only touches gstinIncomplete, while a
     * 15-character entry that fails the pattern sets gstinPartial to false.
     */
    public final void validateGstin(CharSequence gst) {
        Intrinsics.checkNotNullParameter(gst, "gst");
        SingleLiveEvent<Boolean> gstinPartial;
        if (gst.length() == 0) {
            gstinPartial = this.gstinPartial;
        } else if (gst.length() > 0 && gst.length() < 15) {
            gstinPartial = this.gstinIncomplete;
        } else {
            gstinPartial = this.gstinPartial;
            // Returns early so that the shared setValue(true) below is skipped for this branch.
            gstinPartial.setValue(ValidationPatterns.defaultInstance.ID_PATTERN.matcher(gst).matches());
            return;
        }

        // Reached only from the empty and the 1 to 14 character branches.
        gstinPartial.setValue(true);
    }


    // Replaces the optional fields whose bit is set in mask with "" before updating.
    public static void updateProfile$default(ProfileViewModel profileViewModel, String fieldToBeUpdated, String updateType, String field2, String field3, String field4, int mask) {
        // Bits 4, 8 and 16 blank field2, field3 and field4; bits 1 and 2 are ignored. For mask 24,
        // field3 and field4 become "" while field2 is passed through unchanged.
        if ((mask & 4) != 0) {
            field2 = "";
        }
        if ((mask & 8) != 0) {
            field3 = "";
        }
        if ((mask & 16) != 0) {
            field4 = "";
        }
        profileViewModel.updateProfile(fieldToBeUpdated, updateType, field2, field3, field4);
    }

    /**
     * Builds one UpdateProfileRequestEntity whose argument slots are, in every case, email, user
     * name, user id, the fixed "PUBLIC", GSTIN, state, pin code and city. updateType picks the
     * slot that receives fieldToBeUpdated, and the other slots are copied from UserDetailsHolder
     * or SessionStore. Missing cached strings become "", but pin code and city are passed as null
     * when no profile is cached, except where they come from field2 to field4.
     */
    public final void updateProfile(String fieldToBeUpdated, String updateType, String field2, String field3, String field4) {
        Intrinsics.checkNotNullParameter(fieldToBeUpdated, "fieldToBeUpdated");
        Intrinsics.checkNotNullParameter(updateType, "updateType");
        Intrinsics.checkNotNullParameter(field2, "field2");
        Intrinsics.checkNotNullParameter(field3, "field3");
        Intrinsics.checkNotNullParameter(field4, "field4");
        UpdateProfileRequestEntity updateProfileRequestEntity = null;
        switch (updateType) {
            case "UPDATE_GST":
                // fieldToBeUpdated goes into the GSTIN slot; email and state come from the cached
                // profile, and user name and id come from SessionStore.
                UserDetails userDetails = UserDetailsHolder.userDetails;
                String email = userDetails != null ? userDetails.getEmail() : null;
                if (email == null) {
                    email = "";
                }
                String userName = sharedPreferences.getUserName();
                if (userName == null) {
                    userName = "";
                }
                String userId = sharedPreferences.getUserId();
                if (userId == null) {
                    userId = "";
                }
                UserDetails userDetails1 = UserDetailsHolder.userDetails;
                String stateName = userDetails1 != null ? userDetails1.getStateName() : null;
                if (stateName == null) {
                    stateName = "";
                }

                updateProfileRequestEntity = new UpdateProfileRequestEntity(email, userName, userId, "PUBLIC", fieldToBeUpdated, stateName,
                        UserDetailsHolder.userDetails == null ? null : UserDetailsHolder.userDetails.getPinCode(), UserDetailsHolder.userDetails == null ? null : UserDetailsHolder.userDetails.getCityName());
                break;
            // fieldToBeUpdated replaces the user name; the user id comes from SessionStore and the
            // rest from the cached profile.
            case "UPDATE_USERNAME":
                UserDetails userDetails2 = UserDetailsHolder.userDetails;
                String email1 = userDetails2 != null ? userDetails2.getEmail() : null;
                if (email1 == null) {
                    email1 = "";
                }
                String userId1 = sharedPreferences.getUserId();
                if (userId1 == null) {
                    userId1 = "";
                }
                UserDetails userDetails3 = UserDetailsHolder.userDetails;
                String gstin = userDetails3 != null ? userDetails3.getGstinNumber() : null;
                if (gstin == null) {
                    gstin = "";
                }
                UserDetails userDetails4 = UserDetailsHolder.userDetails;
                String stateName2 = userDetails4 != null ? userDetails4.getStateName() : null;
                if (stateName2 == null) {
                    stateName2 = "";
                }

                updateProfileRequestEntity = new UpdateProfileRequestEntity(email1, fieldToBeUpdated, userId1, "PUBLIC", gstin, stateName2, UserDetailsHolder.userDetails == null ? null : UserDetailsHolder.userDetails.getPinCode(), UserDetailsHolder.userDetails == null ? null : UserDetailsHolder.userDetails.getCityName());
                break;
            // fieldToBeUpdated replaces the user id, and the user name is read from SessionStore.
            case "UPDATE_USERID":
                UserDetails userDetails5 = UserDetailsHolder.userDetails;
                String email2 = userDetails5 != null ? userDetails5.getEmail() : null;
                if (email2 == null) {
                    email2 = "";
                }
                String userName2 = sharedPreferences.getUserName();
                if (userName2 == null) {
                    userName2 = "";
                }
                UserDetails userDetails6 = UserDetailsHolder.userDetails;
                String gstin2 = userDetails6 != null ? userDetails6.getGstinNumber() : null;
                if (gstin2 == null) {
                    gstin2 = "";
                }
                UserDetails userDetails7 = UserDetailsHolder.userDetails;
                String stateName3 = userDetails7 != null ? userDetails7.getStateName() : null;
                if (stateName3 == null) {
                    stateName3 = "";
                }

                updateProfileRequestEntity = new UpdateProfileRequestEntity(email2, userName2, fieldToBeUpdated, "PUBLIC", gstin2, stateName3, UserDetailsHolder.userDetails == null ? null : UserDetailsHolder.userDetails.getPinCode(), UserDetailsHolder.userDetails == null ? null : UserDetailsHolder.userDetails.getCityName());
                break;
            // fieldToBeUpdated replaces the email, so no email is read from the cache.
            case "UPDATE_EMAIL":
                String userName3 = sharedPreferences.getUserName();
                if (userName3 == null) {
                    userName3 = "";
                }
                String userId3 = sharedPreferences.getUserId();
                if (userId3 == null) {
                    userId3 = "";
                }
                UserDetails userDetails8 = UserDetailsHolder.userDetails;
                String gstin4 = userDetails8 != null ? userDetails8.getGstinNumber() : null;
                if (gstin4 == null) {
                    gstin4 = "";
                }
                UserDetails userDetails9 = UserDetailsHolder.userDetails;
                String stateName4 = userDetails9 != null ? userDetails9.getStateName() : null;
                if (stateName4 == null) {
                    stateName4 = "";
                }
                updateProfileRequestEntity = new UpdateProfileRequestEntity(fieldToBeUpdated, userName3, userId3, "PUBLIC", gstin4, stateName4, UserDetailsHolder.userDetails == null ? null : UserDetailsHolder.userDetails.getPinCode(), UserDetailsHolder.userDetails == null ? null : UserDetailsHolder.userDetails.getCityName());
                break;
            // The caller supplies the whole address here: field2 fills the state slot,
            // fieldToBeUpdated the pin code and field3 the city, and no cached address value is
            // reused. For example, ("560001", "UPDATE_PIN", "StateA", "CityA", "") sends those
            // three values and ignores field4.
            case "UPDATE_PIN":
                UserDetails userDetails10 = UserDetailsHolder.userDetails;
                String email5 = userDetails10 != null ? userDetails10.getEmail() : null;
                if (email5 == null) {
                    email5 = "";
                }
                String userName5 = sharedPreferences.getUserName();
                if (userName5 == null) {
                    userName5 = "";
                }
                String userId5 = sharedPreferences.getUserId();
                if (userId5 == null) {
                    userId5 = "";
                }
                UserDetails userDetails11 = UserDetailsHolder.userDetails;
                String gstin5 = userDetails11 != null ? userDetails11.getGstinNumber() : null;
                if (gstin5 == null) {
                    gstin5 = "";
                }

                updateProfileRequestEntity = new UpdateProfileRequestEntity(email5, userName5, userId5, "PUBLIC", gstin5, field2, fieldToBeUpdated, field3);
                break;
            // Sets GSTIN and address in one request: fieldToBeUpdated is the GSTIN, field2 the
            // state, field3 the city and field4 the pin code, and the cached profile supplies only
            // the email.
            case "UPDATE_GST_AND_PINCODE":
                UserDetails userDetails12 = UserDetailsHolder.userDetails;
                String email6 = userDetails12 != null ? userDetails12.getEmail() : null;
                if (email6 == null) {
                    email6 = "";
                }
                String userName6 = sharedPreferences.getUserName();
                if (userName6 == null) {
                    userName6 = "";
                }
                String userId6 = sharedPreferences.getUserId();
                if (userId6 == null) {
                    userId6 = "";
                }
                updateProfileRequestEntity = new UpdateProfileRequestEntity(email6, userName6, userId6, "PUBLIC", fieldToBeUpdated, field2, field4, field3);
                break;
            default:
                break;
        }


        // Shown before the request is sent; both callbacks below hide it again.
        getProgressBarMutableLiveData().setValue(true);

        ApiService aPIService = profileRepository;
        // An updateType that matches no case leaves the request null, so this throws a
        // NullPointerException before any call is made.
        Intrinsics.checkNotNull(updateProfileRequestEntity);
        aPIService.updateProfile(updateProfileRequestEntity, new ApiCallback() {
            @Override
            public void onError(ApiResult errors) {
                Intrinsics.checkNotNullParameter(errors, "errors");
                getProgressBarMutableLiveData().setValue(false);
                // ApiError results reach the screen through errorLiveData; any other ApiResult
                // goes to the inherited handleErrors.
                if (errors instanceof ApiResult.ApiError) {
                    errorLiveData.setValue((ApiResult.ApiError) errors);
                } else {
                    handleErrors(errors);
                }
            }

            @Override
            public void onSuccess(Object entity) {
                getProgressBarMutableLiveData().setValue(false);
                profileUpdated.setValue(true);
            }
        });
    }

    /**
     * Looks up the address for a pincode and publishes the response on stateLiveData; getCity and
     * getState then read its first address.
     */
    public final void fetchStates(String pincode) {
        Intrinsics.checkNotNullParameter(pincode, "pincode");
        getProgressBarMutableLiveData().setValue(true);
        profileRepository.getUserByMobile(pincode, new ApiCallback() {
            @Override
            public void onSuccess(Object entity) {
                getProgressBarMutableLiveData().setValue(false);
                if (entity instanceof GetStateResponse) {
                    // postValue, unlike the setValue calls elsewhere in this class, may be called
                    // off the main thread and delivers the value later on it; other response types
                    // are dropped, and stateLiveData is left unchanged.
                    stateLiveData.postValue((GetStateResponse) entity);
                }
            }

            @Override
            public void onError(ApiResult errors) {
                Intrinsics.checkNotNullParameter(errors, "errors");
                getProgressBarMutableLiveData().setValue(false);
                handleErrors(errors);
            }
        });
    }

    /**
     * Returns the city of the first address only. A null or empty address list, a null first entry
     * or a null city each give ""; for example, addresses [null, {city "X"}] yield "" because
     * later entries are never read.
     */
    public final String getCity(GetStateResponse response) {
        String city = "";
        if (response.getAddress() != null && !response.getAddress().isEmpty()) {
            List<GetStateResponse.Address> addressDetails = response.getAddress();
            Intrinsics.checkNotNull(addressDetails);
            city = addressDetails.get(0) != null ? addressDetails.get(0).getCity() : null;
            if (city == null) {
                city = "";
            }
        }

        return city;
    }

    /**
     * Follows the same rules as getCity, applied to the state of the first address.
     */
    public final String getState(GetStateResponse response) {
        String state = "";
        if (response.getAddress() != null && !response.getAddress().isEmpty()) {
            List<GetStateResponse.Address> addressDetails = response.getAddress();
            Intrinsics.checkNotNull(addressDetails);
            state = addressDetails.get(0) != null ? addressDetails.get(0).getState() : null;
            if (state == null) {
                state = "";
            }
        }

        return state;
    }

    /**
     * Fetches the profile for the user id held in SessionStore and, on success, caches it for
     * updateProfile and pushes it to userDetailsLiveData.
     */
    public final void loadProfile() {
        getProgressBarMutableLiveData().setValue(true);
        SessionStore sessionStore = sharedPreferences;
        // The second and third arguments are fixed strings sent with every request; the profile
        // type comes from SessionStore.
        GetProfileRequestEntity request = new GetProfileRequestEntity(sessionStore == null ? null : sessionStore.getUserId(), "4.4.5", "PUBLIC", sharedPreferences.getProfileType());
        profileRepository.getProfile(request, new ApiCallback() {
            @Override
            public void onSuccess(Object entity) {
                getProgressBarMutableLiveData().setValue(false);
                if (entity instanceof UserProfileResponseEntity) {
                    UserDetails userDetails = ((UserProfileResponseEntity) entity).getUserDetails();

                    // updateProfile reads this static holder for unchanged fields, so it is
                    // written before observers are notified below.
                    UserDetailsHolder.userDetails = userDetails;
                    // Name, id and email-verified flag are saved to SessionStore, and
                    // updateProfile reads the name and id back from there.
                    sharedPreferences.setUserName(((UserProfileResponseEntity) entity).getUserDetails().getName());
                    sharedPreferences.setUserId(((UserProfileResponseEntity) entity).getUserDetails().getUserId());
                    sharedPreferences.setEmailVerified(((UserProfileResponseEntity) entity).getUserDetails().isEmailVerified());
                    userDetailsLiveData.setValue(((UserProfileResponseEntity) entity).getUserDetails());
                }
            }

            @Override
            public void onError(ApiResult errors) {
                Intrinsics.checkNotNullParameter(errors, "errors");
                getProgressBarMutableLiveData().setValue(false);
                handleErrors(errors);
            }
        });
    }

    /** updateProfile with the optional fields empty (name, e-mail and GSTIN updates). */
    public final void updateProfile(String fieldToBeUpdated, String updateType) {
        updateProfile(fieldToBeUpdated, updateType, "", "", "");
    }

    /** updateProfile without the last optional field (the invoice details screen's pincode update). */
    public final void updateProfile(String fieldToBeUpdated, String updateType, String field2, String field3) {
        // field4 is passed as "", so an UPDATE_GST_AND_PINCODE request sent through this overload
        // carries an empty pin code.
        updateProfile(fieldToBeUpdated, updateType, field2, field3, "");
    }

    /**
     * What the invoice details screen sends with a pincode update (UPDATE_PIN: field2 is the state,
     * field3 the city): the state and the city found for the entered pincode.
     */
    public final String getCurrentAddress() {
        // Returns stateName, the same value as getStateName and getState.
        return stateName;
    }

    /**
     * Returns cityName, the same value as getCityName and getCity.
     */
    public final String getCurrentGstn() {
        return cityName;
    }

    public final SingleLiveEvent<ApiResult.ApiError> getErrorLiveData() {
        return errorLiveData;
    }

    public final SingleLiveEvent<Boolean> getEmailValid() {
        return emailValid;
    }

    public final SingleLiveEvent<Boolean> getNameValid() {
        return nameValid;
    }

    public final SingleLiveEvent<Boolean> getGstinPartial() {
        return gstinPartial;
    }

    public final SingleLiveEvent<Boolean> getGstinIncomplete() {
        return gstinIncomplete;
    }

    public final SingleLiveEvent<Boolean> getGstinValid() {
        return gstinValid;
    }

    public final SingleLiveEvent<UserDetails> getUserDetailsLiveData() {
        return userDetailsLiveData;
    }

    public final MutableLiveData<GetStateResponse> getStateLiveData() {
        return stateLiveData;
    }

    public final SingleLiveEvent<Boolean> getProfileUpdated() {
        return profileUpdated;
    }

    public final SessionStore getSharedPreferences() {
        return sharedPreferences;
    }

    public final ApiService getProfileRepository() {
        return profileRepository;
    }

    /** The state found for the entered pincode (also read as the "state" property). */
    public final String getStateName() {
        return stateName;
    }

    public final String getCityName() {
        return cityName;
    }

    public final String getState() {
        return stateName;
    }

    /**
     * setState and setCity are the only writers of stateName and cityName in this class.
     */
    public final void setState(String state) {
        this.stateName = state;
    }

    public final String getCity() {
        return cityName;
    }

    public final void setCity(String city) {
        this.cityName = city;
    }
}
