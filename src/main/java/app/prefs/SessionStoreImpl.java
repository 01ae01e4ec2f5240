/*
 * Keeps the app's session, profile, payment and first-run coachmark state in one SharedPreferences
 * file, implementing SessionStore with a fixed key for each value. Most string setters go through
 * PrefsWriter.putString, while boolean setters open their own editor; every setter commits
 * synchronously except setCustomerCareNumber, which uses apply. The auth token and user id pass
 * through PreferenceEncryptor on write and read, so the raw preference values under those keys
 * hold only the encrypted form. clearSession resets the sign-in state key by key, and logout runs
 * it and then also clears the last active date.
 */
package app.prefs;

import android.content.SharedPreferences;

import com.melnoto.evapp.features.profilemanagement.entity.UserDetails;

import security.PreferenceEncryptor;


import app.model.UserDetailsHolder;
import kotlin.text.StringsKt;

public final class SessionStoreImpl implements SessionStore {

    /**
     * Backing store for every key used in this class; all getters and setters read and write this
     * one instance.
     */
    public final SharedPreferences    preferences;
    /**
     * Applied only to the auth token and user id: encrypt on write, decrypt on read. No other
     * value passes through it.
     */
    public final PreferenceEncryptor securityHelper;

    public SessionStoreImpl(SharedPreferences sharedPreference, PreferenceEncryptor securityHelper) {
        preferences = sharedPreference;
        this.securityHelper = securityHelper;
    }

    @Override
    public void setIntPreference(String name, Integer value) {
        // The key is supplied by the caller, so int values share one namespace with the fixed keys
        // below. A null value fails on unboxing before anything is written.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(name, value);
        editor.commit();
    }

    @Override
    public void setUserName(String userName) {
        PrefsWriter.putString(preferences,"User name",userName);
    }

    @Override
    public String getUserName() {
        // Same key that setUserDetails writes and getFullName reads, so all three see one stored
        // name.
        return preferences.getString("User name", "");
    }

    @Override
    public void setBookingId(String bookingId) {

        PrefsWriter.putString(preferences,"Booking Id",bookingId);
    }

    @Override
    public String getBookingId() {
        // Returns the stored id, or "" when the key is absent. setActiveBookingId and
        // getActiveBookingId use this same key.
        if (preferences.getString("Booking Id", "") != null) {
            return preferences.getString("Booking Id", "");
        } else {
        return preferences.getString("Booking Id", "");}
    }

    @Override
    public void setConnectorId(String connId) {

        PrefsWriter.putString(preferences,"Connector Id",connId);
    }

    @Override
    public String getConnectorId() {
        // Returns the stored connector id or "" when absent; clearSession removes this key
        // directly rather than through the setter.
        if (preferences.getString("Connector Id", "") != null) {
            return preferences.getString("Connector Id", "");
        } else {
        return preferences.getString("Connector Id", "");}
    }

    @Override
    public void setChargerId(String chargerId) {
        PrefsWriter.putString(preferences,"Charger Id",chargerId);
    }

    @Override
    public String getChargerId() {
        if (preferences.getString("Charger Id", "") != null) {
            return preferences.getString("Charger Id", "");
        } else {
        return preferences.getString("Charger Id", "");}
    }

    @Override
    public void setLoggedIn(boolean loggedIn) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("Is Logged In", loggedIn);
        editor.commit();
    }

    @Override
    public boolean isLoggedIn() {
        return preferences.getBoolean("Is Logged In", false);
    }


    @Override
    public void setOtpMode(boolean isOtpMode) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("Is Otp Mode", isOtpMode);
        editor.commit();
    }

    @Override
    public boolean isOtpMode() {
        return preferences.getBoolean("Is Otp Mode", false);
    }

    @Override
    public void setAuthToken(String authToken) {
        SharedPreferences.Editor editor = preferences.edit();
        // A null token is written as null, which SharedPreferences.Editor treats as removing the
        // key, so encrypt is never called with null and later reads fall back to the "" default.
        editor.putString("Auth Token", authToken != null ? securityHelper.encrypt(authToken) : null);
        editor.commit();
    }
    // The token is stored encrypted and decrypted on read.
    @Override
    public String getAuthToken() {
        // When the key is absent, the "" default is what reaches decrypt, so a signed-out read
        // returns whatever PreferenceEncryptor gives for an empty input.
        return preferences.getString("Auth Token", "") != null ? securityHelper.decrypt(preferences.getString("Auth Token", "")) : preferences.getString("Auth Token", "");
    }

    @Override
    public void setUserId(String userId) {
        SharedPreferences.Editor editor = preferences.edit();
        // Same scheme as the auth token: encrypted when non-null, key removed when null.
        editor.putString("User Id", userId != null ? securityHelper.encrypt(userId) : null);
        editor.commit();
    }

    @Override
    public String getUserId() {
        return preferences.getString("User Id", "") != null ? securityHelper.decrypt(preferences.getString("User Id", "")) : preferences.getString("User Id", "");
    }

    @Override
    public void setDuration(String duration) {
        PrefsWriter.putString(preferences,"Duration",duration);
    }

    @Override
    public String getDuration() {
        return preferences.getString("Duration", "");
    }

    @Override
    public void setChargingStatus(String chargingStatus) {
        PrefsWriter.putString(preferences,"Charging Status",chargingStatus);
    }

    @Override
    public boolean isChargingInitiated() {
       // Case-sensitive exact match against CHARGING_INITIATED: "charging_initiated" yields false,
       // and an absent key reads as "" and also yields false.
       return StringsKt.equals(preferences.getString("Charging Status", ""), "CHARGING_INITIATED", false);
    }

    @Override
    public String getUserGroup() {
        return preferences.getString("USER_GROUP","");
    }

    @Override
    public void setUserGroup(String userGroup) {
        PrefsWriter.putString(preferences,"USER_GROUP",userGroup);
    }

    @Override
    public void  setOneDeviceLoginSessionIdentifier(String sessionIdentifier){
        PrefsWriter.putString(preferences,"ONE_DEVICE_LOGIN_SESSION_IDENTIFIER", sessionIdentifier);
    }

    @Override
    public String getOneDeviceLoginSessionIdentifier() {
        return preferences.getString("ONE_DEVICE_LOGIN_SESSION_IDENTIFIER","");
    }

    @Override
    public void setAmount(String amount) {
        PrefsWriter.putString(preferences,"Amount",amount);
    }

    @Override
    public Integer getIntPreference(String name) {
        // An absent key returns 0, so a missing int and a stored 0 cannot be told apart.
        return preferences.getInt(name, 0);
    }

    @Override
    public String getActiveBookingId() {
        // Reads the same "Booking Id" key as getBookingId; the active booking and the booking id
        // are one stored value.
        return preferences.getString("Booking Id", "");
    }

    @Override
    public void setActiveBookingId(String bookingId) {
        PrefsWriter.putString(preferences,"Booking Id",bookingId);
    }

    @Override
    public void setChargingOtp(String chagingOtp) {
        PrefsWriter.putString(preferences,"CHARGING_OTP",chagingOtp);
    }

    @Override
    public String getChargingOtp() {
        return preferences.getString("CHARGING_OTP","");
    }

    @Override
    public void setProfileType(String profileType) {
        PrefsWriter.putString(preferences,"PROFILE_TYPE",profileType);
    }
    @Override
    public void setProfileId(String profileId) {
        PrefsWriter.putString(preferences,"PROFILE_ID",profileId);
    }

    @Override
    public String getProfileId() {
        // Defaults to PUBLIC. Because clearSession removes the profile id and type keys, both read
        // PUBLIC after a sign-out, and the interface's getUserType and getWalletType follow
        // getProfileType.
        return preferences.getString("PROFILE_ID","PUBLIC");
    }

    @Override
    public String getProfileType() {
        return preferences.getString("PROFILE_TYPE","PUBLIC");
    }

    @Override
    public void setCompanyName(String companyName) {
        PrefsWriter.putString(preferences, "Company_Name", companyName);
    }

    @Override
    public String getCompanyName() {
        // clearSession writes "" here rather than removing the key; either way a read returns "".
        return preferences.getString("Company_Name", "");
    }

    @Override
    public void setProfileName(String profileName) {
        PrefsWriter.putString(preferences, "Profile_Name", profileName);
    }

    @Override
    public String getProfileName() {
        return preferences.getString("Profile_Name", "");
    }

    @Override
    public void setDefaultPaymentMethod(String paymentMethodId) {
        PrefsWriter.putString(preferences,"DEFAULT_PAYMENT_METHOD",paymentMethodId);
    }

    @Override
    public String getDefaultPaymentMethod() {
        return preferences.getString("DEFAULT_PAYMENT_METHOD","");
    }

    @Override
    public void setEmailVerified(String emailVerified) {
        // The key includes a trailing space, and the getter below uses the identical string; any
        // other code reading this value must match it exactly.
        PrefsWriter.putString(preferences,"isEmailVerified ",emailVerified);
    }

    @Override
    public String getEmailVerified() {
        return preferences.getString("isEmailVerified ","");
    }

    @Override
    public Boolean isMyAccountCoachmarkShown() {
        // Every coachmark flag defaults to false, so a fresh install shows each coachmark once.
        // clearSession does not touch these keys, so dismissed coachmarks stay dismissed across
        // sign-outs.
        return preferences.getBoolean("COACHMARKS_MYACCOUNT",false);
    }

    @Override
    public Boolean isMyConnectorCoachmarkShown() {
        return preferences.getBoolean("COACHMARKS_MY_CONNECTOR",false);
    }

    @Override
    public void setMyConnectorCoachmarkShown(boolean isShown) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("COACHMARKS_MY_CONNECTOR",isShown);
        editor.commit();
    }

    @Override
    public Boolean isConnectorCardCoachmarkShown() {
        return preferences.getBoolean("COACHMARKS_CONNECTOR_CARD",false);
    }

    @Override
    public void setConnectorCardCoachmarkShown(boolean isShown) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("COACHMARKS_CONNECTOR_CARD",isShown);
        editor.commit();
    }


    @Override
    public Boolean isFilterCoachmarkShown() {
        return preferences.getBoolean("COACHMARKS_FILTER",false);
    }

    @Override
    public void setFilterCoachmarkShown(boolean isShown) {

        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("COACHMARKS_FILTER",isShown);
        editor.commit();
    }

    @Override
    public Boolean isMenuCoachmarkShown() {
        return preferences.getBoolean("COACHMARKS_MENU",false);
    }

    @Override
    public void setMenuCoachmarkShown(boolean isShown) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("COACHMARKS_MENU",isShown);
        editor.commit();
    }

    @Override
    public Boolean isOverviewNavCoachmarkShown() {
        return preferences.getBoolean("COACHMARKS_OVERVIEW_NAV",false);
    }

    @Override
    public void setOverviewNavCoachmarkShown(boolean isShown) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("COACHMARKS_OVERVIEW_NAV",isShown);
        editor.commit();
    }

    @Override
    public Boolean isPaymentsCoachmarkShown() {
        return preferences.getBoolean("COACHMARKS_PAYMENTS",false);
    }

    @Override
    public void setPaymentsCoachmarkShown(boolean isShown) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("COACHMARKS_PAYMENTS",isShown);
        editor.commit();
    }

    @Override
    public Boolean isProfileSwitchCoachmarkShown() {
        return preferences.getBoolean("COACHMARKS_PROFILE_SWITCH",false);
    }

    @Override
    public void setProfileSwitchCoachmarkShown(boolean isShown) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("COACHMARKS_PROFILE_SWITCH",isShown);
        editor.commit();
    }

    @Override
    public Boolean isRfidCoachmarkShown() {
        return preferences.getBoolean("COACHMARKS_RFID",false);
    }

    @Override
    public void setRfidCoachmarkShown(boolean isShown) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("COACHMARKS_RFID",isShown);
        editor.commit();
    }

    @Override
    public Boolean isScanQrCoachmarkShown() {
        return preferences.getBoolean("COACHMARKS_SCANQR",false);
    }

    @Override
    public void setScanQrCoachmarkShown(boolean isShown) {

        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("COACHMARKS_SCANQR",isShown);
        editor.commit();
    }

    @Override

    public void setMyAccountCoachmarkShown(boolean isShown) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("COACHMARKS_MYACCOUNT",isShown);
        editor.commit();
    }

    @Override
    public void setFirstFetch(boolean isFirstFetch) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("IS_FIRST_FETCH", isFirstFetch);
        editor.commit();
    }

    @Override
    public Boolean isFirstFetch() {
        // Defaults to true, so a device that has never fetched reports a first fetch; clearSession
        // writes true back explicitly.
        return preferences.getBoolean("IS_FIRST_FETCH", true);
    }

    @Override
    public String getCustomerCareNumber() {
        // The same built-in fallback number is returned when nothing is stored and written by the
        // setter when given null.
        return preferences.getString("CUSTOMER_CARE_NUMBER","1800-555-0100");
    }

    @Override
    public void setCustomerCareNumber(String number) {
        SharedPreferences.Editor editor = preferences.edit();
        // A null number is replaced with the fallback instead of removing the key. apply writes to
        // disk asynchronously, unlike the commit used by every other setter, though the in-memory
        // value is visible to reads at once.
        editor.putString("CUSTOMER_CARE_NUMBER", number==null?"1800-555-0100":number);
        editor.apply();
    }

    @Override
    public void setChargeInProgressProfileId(String chargeInProgressProfileId) {
        PrefsWriter.putString(preferences,"CHARGE_IN_PROGRESS_PROFILE_ID",chargeInProgressProfileId);
    }

    @Override
    public String getChargeInProgressProfileId() {
        return preferences.getString("CHARGE_IN_PROGRESS_PROFILE_ID","");
    }

    @Override
    public void setChargeInProgressProfileType(String chargeInProgressProfileType) {
        PrefsWriter.putString(preferences,"CHARGE_IN_PROGRESS_PROFILE_TYPE",chargeInProgressProfileType);
    }

    @Override
    public String getChargeInProgressProfileType() {
        return preferences.getString("CHARGE_IN_PROGRESS_PROFILE_TYPE","");
    }

    @Override
    public void logout() {
        // clearSession runs first; the last active date is then removed, and that key is cleared
        // only on logout, not by clearSession alone.
        clearSession();
        setLastActiveDate(null);
    }

    @Override
    public void clearSession() {
        // Resets sign-in, booking, charging, profile, payment and negative-balance state. The user
        // name, user id, OTP mode, phone number, device token, email flag, charging mode,
        // preferred location and coachmark flags are left as they are.
        setLoggedIn(false);
        // Passing null removes the encrypted token key, so getAuthToken then decrypts the ""
        // default.
        setAuthToken(null);
        setBookingId(null);
        // Connector and charger ids are removed through PrefsWriter directly with null, equivalent
        // to calling their setters.
        PrefsWriter.putString(preferences,"Connector Id",null);
        PrefsWriter.putString(preferences,"Charger Id",null);
        setChargingStatus(null);
        setAmount(null);
        setDuration(null);

        SharedPreferences.Editor editor2 = preferences.edit();
        // The IS_TML_USER flag is forced to false rather than removed.
        editor2.putBoolean("IS_TML_USER",false);
        editor2.commit();
        setChargingOtp(null);
        setProfileType(null);
        setProfileId(null);
        SharedPreferences.Editor editor1 = preferences.edit();
        // Restores the first-fetch flag so that isFirstFetch reports true on the next sign-in.
        editor1.putBoolean("IS_FIRST_FETCH",true);
        editor1.commit();
        setProfileType(null);
        setCompanyName("");
        // Removes the default payment method, so getDefaultPaymentMethod and the interface's
        // getPaymentMethod and getPaymentProvider read "".
        setDefaultPaymentMethod(null);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("ONE_DEVICE_LOGIN_SESSION_IDENTIFIER",null);
        editor.commit();
        setChargeInProgressProfileId(null);
        setChargeInProgressProfileType(null);
        PrefsWriter.putString(preferences,"USER_GROUP", "");
        SharedPreferences.Editor editor3 = preferences.edit();
        editor3.putString("DISCOUNT_SELECTED", "");
        editor3.commit();
        // An empty string is stored rather than the key removed, so getNegativeBalanceAmount
        // returns "" after a sign-out instead of its "0.0" default.
        setNegativeBalanceAmount("");
        SharedPreferences.Editor editor4 = preferences.edit();
        editor4.putString("NEGATIVE_BALANCE_BOOKING_ID", "");
        editor4.commit();
        setNegativeBalanceWallet("");
        SharedPreferences.Editor editor5 = preferences.edit();
        editor5.putString("PENDING_PAYMENT_STATUS_FLAG", "");
        editor5.commit();
        // Clears the anchor-customer flag to false, matching its read default.
        setAnchorCustomer(false);
        String isDefault = "";
        PrefsWriter.putString(preferences,"Is_Default",isDefault);

        SharedPreferences.Editor editor6 = preferences.edit();
        // Booking Id was removed by setBookingId(null) above; this stores "" under it, and
        // getBookingId and getActiveBookingId return "" in both cases.
        editor6.putString("Booking Id", "");
        editor6.commit();
        setChargingSocBased(false);


        // UserDetailsHolder keeps the profile in a static field; when one is held, only its GSTIN
        // and state name are cleared on that in-memory object and nothing is persisted.
        UserDetails userDetails = UserDetailsHolder.userDetails;
        if (userDetails!=null)
            userDetails.setGstinNumber(null);
        userDetails = UserDetailsHolder.userDetails;
        if (userDetails!=null)
            userDetails.setStateName(null);



    }

    @Override
    public void setLastActiveDate(String lastActiveDate) {

        PrefsWriter.putString(preferences,"LAST_ACTIVE_DATE",lastActiveDate);
    }
    @Override
    public String getLastActiveDate() {

        return preferences.getString("LAST_ACTIVE_DATE","");
    }

    @Override
    public void setUserDetails(UserDetails userDetails) {
        // Only the name is persisted, under the same key as setUserName; a null profile removes
        // the key, so getFullName and getUserName then return "".
        PrefsWriter.putString(preferences, "User name", userDetails == null ? null : userDetails.getName());
    }

    @Override
    public String getFullName() {
        return preferences.getString("User name", "");
    }

    @Override
    public void setPhoneNumber(String phoneNumber) {
        PrefsWriter.putString(preferences, "PHONE_NUMBER", phoneNumber);
    }

    @Override
    public String getPhoneNumber() {
        return preferences.getString("PHONE_NUMBER", "");
    }

    @Override
    public void setDeviceToken(String deviceToken) {
        PrefsWriter.putString(preferences, "DEVICE_TOKEN", deviceToken);
    }

    @Override
    public String getDeviceToken() {
        return preferences.getString("DEVICE_TOKEN", "");
    }

    @Override
    public String getCustomerId() {
        return preferences.getString("CUSTOMER_ID", "");
    }

    @Override
    public void setPreferredLocationId(String preferredLocationId) {
        PrefsWriter.putString(preferences, "PREFERRED_LOCATION_ID", preferredLocationId);
    }

    @Override
    public String getPreferredLocationId() {
        // Unlike the other string getters, an absent key returns null rather than "".
        return preferences.getString("PREFERRED_LOCATION_ID", null);
    }

    @Override
    public boolean isAnchorCustomer() {

        return preferences.getBoolean("IS_ANCHOR_CUSTOMER", false);
    }

    @Override
    public void setAnchorCustomer(boolean isAnchor) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("IS_ANCHOR_CUSTOMER", isAnchor);
        editor.commit();
    }


    @Override
    public void setChargingMode(String chargingMode) {
        // Stored as given; the interface documents it being cleared when a session starts, which
        // this class leaves to its callers.
        PrefsWriter.putString(preferences,"CHARGING_MODE",chargingMode);
    }

    @Override
    public String getChargingMode() {
        return preferences.getString("CHARGING_MODE","");
    }

    @Override
    public void setRateBasicPref(String userGroup) {
        // Written under RATE_BASIC_PREF; getRegularRateId and getRegulateRates read their own
        // separate keys.
        PrefsWriter.putString(preferences,"RATE_BASIC_PREF",userGroup);
    }

    @Override
    public String getRegularRateId() {
        return preferences.getString("REGULAR_RATE_ID","");
    }

    @Override
    public String getRegulateRates() {
        return preferences.getString("REGULATE_RATES","");
    }

    @Override
    public void setDiscountSelected(String discountId) {
        PrefsWriter.putString(preferences,"DISCOUNT_SELECTED",discountId);
    }

    @Override
    public String getDiscountSelected() {
        return preferences.getString("DISCOUNT_SELECTED","");
    }

    @Override
    public void setNegativeBalanceAmount(String amount) {
        PrefsWriter.putString(preferences,"NEGATIVE_BALANCE_AMOUNT",amount);
    }

    @Override
    public String getNegativeBalanceAmount() {
        // Defaults to "0.0" when the key is absent, but reads "" after clearSession, which stores
        // an empty string.
        return preferences.getString("NEGATIVE_BALANCE_AMOUNT","0.0");
    }

    @Override
    public void setNegativeBalanceBookingId(String bookingId) {
        PrefsWriter.putString(preferences,"NEGATIVE_BALANCE_BOOKING_ID",bookingId);
    }

    @Override
    public String getNegativeBalanceBookingId() {
        return preferences.getString("NEGATIVE_BALANCE_BOOKING_ID","");
    }

    @Override
    public void setNegativeBalanceWallet(String wallet) {
        PrefsWriter.putString(preferences,"NEGATIVE_BALANCE_WALLET",wallet);
    }

    @Override
    public String getNegativeBalanceWallet() {
        return preferences.getString("NEGATIVE_BALANCE_WALLET","");
    }

    @Override
    public void setPendingPaymentStatusFlag(String flag) {
        // The interface's getAllocationStatus and getPaymentStatus both read this value.
        PrefsWriter.putString(preferences,"PENDING_PAYMENT_STATUS_FLAG",flag);
    }

    @Override
    public String getPendingPaymentStatusFlag() {
        return preferences.getString("PENDING_PAYMENT_STATUS_FLAG","");
    }

    @Override
    public void setChargingSocBased(boolean value) {
        // Defaults to false on read, and clearSession writes false explicitly.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("IS_CHARGING_SOC_BASED", value);
        editor.commit();
    }

    @Override
    public boolean isChargingSocBased() {
        return preferences.getBoolean("IS_CHARGING_SOC_BASED", false);
    }


    @Override
    public void setPercentageErrorShown(String error) {
        SharedPreferences.Editor editor = preferences.edit();
        // Each error string gets its own flag key by suffix: "80" gives PERCENTAGE_ERROR80, and
        // null gives PERCENTAGE_ERRORnull. Flags are only ever set to true, and clearSession does
        // not reset them.
        editor.putBoolean( "PERCENTAGE_ERROR"  + error, true);
        editor.commit();
    }

    @Override
    public boolean isPercentageErrorShown(String error) {
        return preferences.getBoolean( "PERCENTAGE_ERROR"  + error, false);
    }


    @Override
    public String getNegativeBalanceDate() {
        // Absent keys read as "0.0", the same default as the negative balance amount.
        return preferences.getString("NEGATIVE_BALANCE_DATE", "0.0");
    }

    @Override
    public String getDefaultFlag() {
        // Stored under Is_Default; clearSession writes "" here.
        return  preferences.getString("Is_Default", "");
    }

    @Override
    public boolean isGuestSession() {
        // Always false, so the interface's canBook and canReserve reduce to isLoggedIn.
        return false;
    }
}
