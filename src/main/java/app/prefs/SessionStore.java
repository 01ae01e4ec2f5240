package app.prefs;

import com.melnoto.evapp.features.profilemanagement.entity.UserDetails;

/**
 * Contract for the app's session / credential / coach-mark state.
 */
public interface SessionStore {
    /**
     * Pairs with getIntPreference; both take the caller's raw key without any prefix.
     */
    void setIntPreference(String key,Integer value);
    String getUserName();

    void setUserName(String name);

    String getBookingId();

    void setBookingId(String bookingId);

    String getConnectorId();

    void setConnectorId(String connId);

    String getChargerId();

    void setChargerId(String connId);
    String getAuthToken();

    void setAuthToken(String authToken);

    void setUserId(String userId);

    String getUserId();

    void setChargingStatus(String chargingStatus);

    boolean isChargingInitiated();

    void setLoggedIn(boolean isLoggedIn);

    boolean isLoggedIn();

    String getUserGroup();

    void setUserGroup(String userGroup);

    void setOneDeviceLoginSessionIdentifier(String sessionID);

    void setOtpMode(boolean isOtpMode);

    boolean isOtpMode();

    void setAmount(String amount);

    void setDuration(String duration);

    String getDuration();

    String getActiveBookingId();

    void setActiveBookingId(String bookingId);

    void setChargingOtp(String otp);

    String getChargingOtp();

    void setProfileType(String profileType);
    String getProfileId();

    void setProfileId(String profileId);

    String getProfileType();

    void setCompanyName(String companyName);

    String getCompanyName();

    /** Home's names for the first-run coachmark flags. */
    default Boolean getRfidCoachmarkShown() { return isRfidCoachmarkShown(); }

    default Boolean getPaymentsCoachmarkShown() { return isPaymentsCoachmarkShown(); }

    default Boolean getMenuCoachmarkShown() { return isMenuCoachmarkShown(); }

    default Boolean getProfileSwitchCoachmarkShown() { return isProfileSwitchCoachmarkShown(); }

    default Boolean getFilterCoachmarkShown() { return isFilterCoachmarkShown(); }

    default Boolean getScanQrCoachmarkShown() { return isScanQrCoachmarkShown(); }

    /** The user type Home compares with CORPORATE and FLEET: the type of the profile in use. */
    default String getUserType() { return getProfileType(); }

    /** The organisation of the profile in use (stored as the company name). */
    default String getOrganizationName() { return getCompanyName(); }

    /** The drawer's payments/RFID coachmark overlay was dismissed. */
    default void setCoachmarkOverlayShown(boolean shown) { setPaymentsCoachmarkShown(shown); }

    // Names the payment-method screens use (P10): the default payment method and the status of a
    // pending (negative-balance) payment, e.g. "ALLOCATED".
    default void saveDefaultPaymentName(String paymentMethod) { setDefaultPaymentMethod(paymentMethod); }

    default void saveDefaultWallet(String walletId) { setDefaultPaymentMethod(walletId); }

    default String getPaymentProvider() { return getDefaultPaymentMethod(); }

    default String getWalletType() { return getProfileType(); }

    default String getAllocationStatus() { return getPendingPaymentStatusFlag(); }

    default String getPaymentStatus() { return getPendingPaymentStatusFlag(); }

    /** The default payment method, as the home-charger screens (P9) read it: "Paytm", "TATAEZWALLET" ... */
    default String getPaymentMethod() { return getDefaultPaymentMethod(); }

    /** The account screen's GST coachmark is its My Account coachmark (P12). */
    default void setGstCoachmarkShown(boolean shown) { setMyAccountCoachmarkShown(shown); }

    /** The e-mail verified flag ("Y"/"N"), as the e-mail update screen sets it (P12). */
    default void setEmailVerifiedFlag(String emailVerified) { setEmailVerified(emailVerified); }

    /** The name of the profile in use, shown on Home's toolbar. */
    void setProfileName(String profileName);

    String getProfileName();

    void setEmailVerified(String emailVerified);

    String getEmailVerified();

    void setDefaultPaymentMethod(String paymentMethod);

    String getDefaultPaymentMethod();

    String getOneDeviceLoginSessionIdentifier();

    void setFirstFetch(boolean isFirstFetch);

    /**
     * The first-fetch flag reads as true until it is explicitly set, and clearing the session sets
     * it back to true.
     */
    Boolean isFirstFetch();

    String getCustomerCareNumber();

    void setCustomerCareNumber(String customerCareNumber);

    void setChargeInProgressProfileId(String profileId);

    String getChargeInProgressProfileId();

    void setChargeInProgressProfileType(String profileType);

    String getChargeInProgressProfileType();

    void setLastActiveDate(String date);

    String getLastActiveDate();

    /** The signed-in user's profile; its name greets a returning user on the login screen. null forgets it. */
    void setUserDetails(UserDetails userDetails);

    String getFullName();

    /** The verified mobile number of the user who registered on this device. */
    void setPhoneNumber(String phoneNumber);

    String getPhoneNumber();

    /** The FCM token of this device (LoginActivity / OTPActivity fetch it); "" until one is known. */
    void setDeviceToken(String deviceToken);

    String getDeviceToken();

    String getCustomerId();

    /** Name of the preferred location being edited (the server knows a location by its name). */
    void setPreferredLocationId(String preferredLocationId);

    String getPreferredLocationId();

    /**
     * Anchor status is reset to false by clearSession.
     */
    boolean isAnchorCustomer();

    void setAnchorCustomer(boolean isAnchor);

    /**
     * Charging mode of the session being started ("HOME" for a home charger); cleared when the
     * session starts.
     */
    void setChargingMode(String chargingMode);

    String getChargingMode();

    /**
     * The user group whose rate the charging summary shows; written by the summary screen.
     */
    void setRateBasicPref(String userGroup);

    /**
     * Regular (non-discounted) rate id and rates the summary compares against; "" when none is stored.
     */
    String getRegularRateId();

    String getRegulateRates();

    void setDiscountSelected(String discountId);

    String getDiscountSelected();

    void setNegativeBalanceAmount(String amount);

    String getNegativeBalanceAmount();

    void setNegativeBalanceBookingId(String bookingId);

    String getNegativeBalanceBookingId();

    void setNegativeBalanceWallet(String wallet);

    String getNegativeBalanceWallet();

    void setPendingPaymentStatusFlag(String flag);

    String getPendingPaymentStatusFlag();

    void setChargingSocBased(boolean isEnabled);

    boolean isChargingSocBased();

    /**
     * The error text becomes part of the key, so each distinct text has its own flag. No method
     * here lowers a flag once it is set.
     */
    void setPercentageErrorShown(String error);

    boolean isPercentageErrorShown(String error);
    /**
     * logout runs clearSession and then also drops the last active date. clearSession alone keeps
     * that date.
     */
    void logout();
    void clearSession();


    String getNegativeBalanceDate();
    String getDefaultFlag();

    /**
     * The implementation always reports false.
     */
    boolean isGuestSession();

    /** The station sheet's booking and reservation flags: open to a signed-in, non-guest session. */
    default boolean canBook() { return isLoggedIn() && !isGuestSession(); }

    default boolean canReserve() { return isLoggedIn() && !isGuestSession(); }

    Boolean isMyAccountCoachmarkShown();

    Boolean isMyConnectorCoachmarkShown();

    Boolean isConnectorCardCoachmarkShown();

    Boolean isFilterCoachmarkShown();
    /**
     * Returns 0 for a name that was never stored.
     */
    Integer getIntPreference(String name);

    Boolean isMenuCoachmarkShown();

    Boolean isOverviewNavCoachmarkShown();

    Boolean isPaymentsCoachmarkShown();

    Boolean isProfileSwitchCoachmarkShown();

    Boolean isRfidCoachmarkShown();

    Boolean isScanQrCoachmarkShown();

    void setFilterCoachmarkShown(boolean isShown);

    void setMenuCoachmarkShown(boolean isShown);

    void setOverviewNavCoachmarkShown(boolean isShown);

    void setPaymentsCoachmarkShown(boolean isShown);

    void setProfileSwitchCoachmarkShown(boolean isShown);

    void setRfidCoachmarkShown(boolean isShown);

    void setScanQrCoachmarkShown(boolean isShown);

    void setMyAccountCoachmarkShown(boolean isShown);
    void setMyConnectorCoachmarkShown(boolean isShown);
    void setConnectorCardCoachmarkShown(boolean isShown);
}
