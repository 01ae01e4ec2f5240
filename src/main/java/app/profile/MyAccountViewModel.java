/*
 * Builds the account screen's display data from the session store and the shared
 * UserDetailsHolder.userDetails, and publishes it through profileData. It also reduces a display
 * name to its first word when the first and last words match. Observers get nothing until
 * publishAccountData is called, and each call reads both sources afresh.
 */
package app.profile;

import androidx.lifecycle.MutableLiveData;

import com.melnoto.evapp.features.profilemanagement.entity.UserDetails;
import com.melnoto.evapp.features.profilemanagement.viewentity.ViewMyAccountData;

import app.model.UserDetailsHolder;
import app.network.api.ApiService;
import app.prefs.SessionStore;
import base.ui.BaseViewModel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MyAccountViewModel extends BaseViewModel {
    /**
     * Holds the latest posted ViewMyAccountData; it stays empty until publishAccountData runs.
     */
    public MutableLiveData<ViewMyAccountData> profileData = new MutableLiveData<>();
    public ApiService profileManagementRepository;
    public SessionStore sharedPreferenceRepository;

    public MyAccountViewModel(SessionStore sharedPreferenceRepository, ApiService profileManagementRepository) {
        Intrinsics.checkNotNullParameter(sharedPreferenceRepository, "sharedPreferenceRepository");
        Intrinsics.checkNotNullParameter(profileManagementRepository, "profileManagementRepository");
        this.profileManagementRepository = profileManagementRepository;
        this.sharedPreferenceRepository = sharedPreferenceRepository;
        new MutableLiveData<>();
    }

    /**
     * Every null source value, including a missing userDetails, becomes an empty string, so none
     * of the posted fields is ever null.
     */
    public final void publishAccountData() {
        String userName = sharedPreferenceRepository.getUserName();
        String name = userName == null ? "" : userName;
        // The handle is the user name with @ in front, for example ab gives @ab; a null name gives
        // an empty handle.
        String handle = userName == null ? null : "@" + userName;
        String userHandle = handle == null ? "" : handle;
        UserDetails emailDetails = UserDetailsHolder.userDetails;
        String email;
        if (emailDetails == null || (email = emailDetails.getEmail()) == null) {
            email = "";
        }
        String userId = sharedPreferenceRepository.getUserId();
        String str = userId == null ? "" : userId;
        String emailVerified = sharedPreferenceRepository.getEmailVerified();
        String str2 = emailVerified == null ? "" : emailVerified;
        String defaultFlag = sharedPreferenceRepository.getDefaultFlag();
        String str4 = defaultFlag == null ? "" : defaultFlag;
        String profileType = sharedPreferenceRepository.getProfileType();
        String str5 = profileType == null ? "" : profileType;
        String profileId = sharedPreferenceRepository.getProfileId();
        String str6 = profileId == null ? "" : profileId;
        UserDetails gstinDetails = UserDetailsHolder.userDetails;
        String gstinNumber;
        if (gstinDetails == null || (gstinNumber = gstinDetails.getGstinNumber()) == null) {
            gstinNumber = "";
        }
        UserDetails stateDetails = UserDetailsHolder.userDetails;
        String stateName;
        if (stateDetails == null || (stateName = stateDetails.getStateName()) == null) {
            stateName = "";
        }
        UserDetails pinCodeDetails = UserDetailsHolder.userDetails;
        String pinCode;
        if (pinCodeDetails == null || (pinCode = pinCodeDetails.getPinCode()) == null) {
            pinCode = "";
        }
        UserDetails cityDetails = UserDetailsHolder.userDetails;
        String cityName;
        if (cityDetails == null || (cityName = cityDetails.getCityName()) == null) {
            cityName = "";
        }
        UserDetails logoDetails = UserDetailsHolder.userDetails;
        String organizationLogo;
        if (logoDetails == null || (organizationLogo = logoDetails.getOrganizationLogo()) == null) {
            organizationLogo = "";
        }
        // postValue can be called off the main thread. Observers receive the value later on the
        // main thread, and of several quick posts only the last may be delivered. The fifth field
        // is always an empty string.
        profileData.postValue(new ViewMyAccountData(name, userHandle, email, str, "", str2, str4, str5, str6, gstinNumber,
                stateName, pinCode, cityName, organizationLogo));
    }

    /** Returns the first word when it equals the last word, otherwise the input unchanged. */
    public final String stripRepeatedName(String displayNameEnd) {
        try {
            String lastWord = "";
            // Splits on single spaces and counts empty pieces too. Null is treated as one word, so
            // it skips the first- and last-word extraction.
            int wordCount = displayNameEnd == null ? 1 : StringsKt.split(displayNameEnd, new char[]{' '}, false, 0).size();
            String firstWord;
            if (wordCount > 1) {
                if (displayNameEnd == null) {
                    lastWord = null;
                } else {
                    // The last word is everything after the final space, and the first word below
                    // is everything before the first space; for ab cd ab both are ab.
                    lastWord = displayNameEnd.substring(displayNameEnd.lastIndexOf(" ") + 1);
                    Intrinsics.checkNotNullExpressionValue(lastWord, "(this as java.lang.String).substring(startIndex)");
                }
                if (displayNameEnd == null) {
                    firstWord = null;
                } else {
                    firstWord = displayNameEnd.substring(0, displayNameEnd.indexOf(' '));
                    Intrinsics.checkNotNullExpressionValue(firstWord, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                }
            } else {
                // With no space, firstWord is the whole input and lastWord stays empty. The match
                // below then succeeds only when trimming leaves the input empty, and either way
                // the input comes back unchanged.
                firstWord = displayNameEnd;
            }
            // A case-sensitive match after trimming. ab cd ab returns ab, ab cd returns the input,
            // and Ab cd ab returns the input because A and a differ.
            if (StringsKt.equals(firstWord == null ? null : StringsKt.trim(firstWord).toString(),
                    lastWord == null ? null : StringsKt.trim(lastWord).toString(), false)) {
                return firstWord;
            }
        } catch (Exception unused) {
        }
        // Reached when the words differ or anything above throws; the input, including null, is
        // returned unchanged.
        return displayNameEnd;
    }

    /** The account screen's name for stripRepeatedName (the shown name). */
    public final String formatName(String displayNameEnd) {
        return stripRepeatedName(displayNameEnd);
    }
}
