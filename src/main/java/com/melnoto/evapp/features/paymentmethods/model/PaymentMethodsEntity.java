/*
 * Mutable holder for one payment method entry: its balance, link and default flags, organization
 * and contact details, wallet type and eligibility, and daily and monthly status and limit values.
 * Every value except the two flags is kept as a String, and nothing here parses or checks it. The
 * masked constructor only swaps chosen arguments for "" and then hands all fifteen values to the
 * full constructor, which stores them.
 */
package com.melnoto.evapp.features.paymentmethods.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PaymentMethodsEntity {

    /**
     * Kept as text; any caller that needs a number must parse it, and it may be null.
     */
    private String availableBalance;
    private boolean isLink;
    private String paymentMethodName;
    private boolean isDefault;
    private String organizationName;
    private String phone;
    private String walletType;
    private String profileId;
    /**
     * A String, not a boolean, unlike isLink and isDefault; its getter is isTaxable() and its
     * setter setTaxable.
     */
    private String isTaxable;
    private String organizationLogo;
    private String clmStatusDaily;
    private String clmStatusMonthly;
    /**
     * Stored as text like the balance, with no range or format check here.
     */
    private String dailyLimit;
    private String walletEligibilityType;
    private String walletEndDate;

    /**
     * Assigns each argument as given, nulls included, with no validation or defaulting.
     */
    public PaymentMethodsEntity(String availableBalance, boolean isLink, String paymentMethodName, boolean isDefault, String organizationName, String phone, String walletType, String profileId, String isTaxable, String organizationLogo, String clmStatusDaily, String clmStatusMonthly, String dailyLimit, String walletEligibilityType, String walletEndDate) {
        this.availableBalance = availableBalance;
        this.isLink = isLink;
        this.paymentMethodName = paymentMethodName;
        this.isDefault = isDefault;
        this.organizationName = organizationName;
        this.phone = phone;
        this.walletType = walletType;
        this.profileId = profileId;
        this.isTaxable = isTaxable;
        this.organizationLogo = organizationLogo;
        this.clmStatusDaily = clmStatusDaily;
        this.clmStatusMonthly = clmStatusMonthly;
        this.dailyLimit = dailyLimit;
        this.walletEligibilityType = walletEligibilityType;
        this.walletEndDate = walletEndDate;
    }

    // Each bit set in mask replaces the matching optional argument with ""; isTaxable is always passed through
    public PaymentMethodsEntity(String availableBalance, boolean isLink, String paymentMethodName, boolean isDefault, String organizationName, String phone, String walletType, String profileId, String isTaxable, String organizationLogo, String clmStatusDaily, String clmStatusMonthly, String dailyLimit, String walletEligibilityType, String walletEndDate, int mask, DefaultConstructorMarker defaultConstructorMarker) {

        // Bits map to arguments as 16 organizationName, 32 phone, 64 walletType, 128 profileId,
        // 512 organizationLogo, 1024 clmStatusDaily, 2048 clmStatusMonthly, 4096 dailyLimit, 8192
        // walletEligibilityType and 16384 walletEndDate. No check reads bits 1, 2, 4, 8 or 256, so
        // the first four arguments always pass through unchanged. Example: mask 144 is 16 plus
        // 128, so organizationName and profileId become "" and the other values keep what the
        // caller passed; mask 1 alone changes nothing.
        this(availableBalance, isLink, paymentMethodName, isDefault, (mask & 16) != 0 ? "" : organizationName, (mask & 32) != 0 ? "" : phone, (mask & 64) != 0 ? "" : walletType,
                (mask & 128) != 0 ? "" : profileId, isTaxable, (mask & 512) != 0 ? "" : organizationLogo,
                (mask & 1024) != 0 ? "" : clmStatusDaily, (mask & 2048) != 0 ? "" : clmStatusMonthly, (mask & 4096) != 0 ? "" : dailyLimit,
                (mask & 8192) != 0 ? "" : walletEligibilityType, (mask & 16384) != 0 ? "" : walletEndDate);
    }

    public final String getAvailableBalance() {
        return availableBalance;
    }

    public final String getClmStatusDaily() {
        return clmStatusDaily;
    }

    public final String getClmStatusMonthly() {
        return clmStatusMonthly;
    }

    public final String getDailyLimit() {
        return dailyLimit;
    }

    public final String getOrganizationLogo() {
        return organizationLogo;
    }

    public final String getOrganizationName() {
        return organizationName;
    }

    public final String getPaymentMethodName() {
        return paymentMethodName;
    }

    public final String getPhone() {
        return phone;
    }

    public final String getProfileId() {
        return profileId;
    }

    public final String getWalletEligibilityType() {
        return walletEligibilityType;
    }

    public final String getWalletEndDate() {
        return walletEndDate;
    }

    public final String getWalletType() {
        return walletType;
    }

    public final boolean isDefault() {
        return isDefault;
    }

    public final boolean isLink() {
        return isLink;
    }

    /**
     * Returns the raw String stored by the constructor or setTaxable, which may be null; callers
     * must compare the text themselves.
     */
    public final String isTaxable() {
        return isTaxable;
    }

    public final void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

    public final void setClmStatusDaily(String clmStatusDaily) {
        this.clmStatusDaily = clmStatusDaily;
    }

    public final void setClmStatusMonthly(String clmStatusMonthly) {
        this.clmStatusMonthly = clmStatusMonthly;
    }

    public final void setDailyLimit(String dailyLimit) {
        this.dailyLimit = dailyLimit;
    }

    /**
     * Pairs with isDefault(); the field and accessor names differ only by the "is" prefix.
     */
    public final void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public final void setLink(boolean isLink) {
        this.isLink = isLink;
    }

    public final void setOrganizationLogo(String organizationLogo) {
        this.organizationLogo = organizationLogo;
    }

    public final void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public final void setPaymentMethodName(String paymentMethodName) {
        this.paymentMethodName = paymentMethodName;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public final void setTaxable(String isTaxable) {
        this.isTaxable = isTaxable;
    }

    public final void setWalletEligibilityType(String walletEligibilityType) {
        this.walletEligibilityType = walletEligibilityType;
    }

    public final void setWalletEndDate(String walletEndDate) {
        this.walletEndDate = walletEndDate;
    }

    public final void setWalletType(String walletType) {
        this.walletType = walletType;
    }
}
