/*
 * Gson model of one EVSE's estimate in a bulk pricing response. It pairs identifiers for the EVSE,
 * connector and profile with the quoted amount, energy, duration, rate plan, tax flag, user group
 * and tariff label, plus nested estimated-price and hybrid-split objects. Every field is mutable
 * and may be null, since no constructor or setter checks its arguments. The second constructor
 * substitutes empty strings for chosen string arguments and then delegates to the first, which
 * stores every value as given.
 */
package com.melnoto.evapp.features.charger.entity.getconnectordetails;

import com.melnoto.evapp.features.charger.entity.getestimation.HybridPriceSplit;
import com.melnoto.evapp.features.stationdetail.model.Reservation;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.gson.annotations.SerializedName;

public final class ReservationEntityForBulkEstimation {
    /**
     * Numeric-looking values such as amount, kwh and duration are held as strings; this class
     * neither parses nor validates them.
     */
    @SerializedName("evseId")
    private String evseId;
    @SerializedName("amount")
    private String amount;
    @SerializedName("connectorId")
    private String connectorId;
    @SerializedName("kwh")
    private String kwh;
    @SerializedName("duration")
    private String duration;
    @SerializedName("profileId")
    private String profileId;
    @SerializedName("ratePlanType")
    private String ratePlanType;
    @SerializedName("estimatedPrice")
    private Reservation.EstimatedPrice estimatedPrice;
    @SerializedName("hybridPriceSplit")
    private HybridPriceSplit hybridPriceSplit;
    @SerializedName("isTaxable")
    private String isTaxable;
    @SerializedName("userGroup")
    private String userGroup;
    @SerializedName("userGroupDisplayName")
    private String userGroupDisplayName;
    @SerializedName("tariffLabel")
    private String tariffLabel;

    /**
     * Stores each argument as given, with no null checks; the two nested objects are kept by
     * reference, not copied.
     */
    public ReservationEntityForBulkEstimation(String evseId, String amount, String connectorId, String kwh, String duration, String profileId, String ratePlanType, Reservation.EstimatedPrice estimatedPrice, HybridPriceSplit hybridPriceSplit, String isTaxable, String userGroup, String userGroupDisplayName, String tariffLabel) {
        this.evseId = evseId;
        this.amount = amount;
        this.connectorId = connectorId;
        this.kwh = kwh;
        this.duration = duration;
        this.profileId = profileId;
        this.ratePlanType = ratePlanType;
        this.estimatedPrice = estimatedPrice;
        this.hybridPriceSplit = hybridPriceSplit;
        this.isTaxable = isTaxable;
        this.userGroup = userGroup;
        this.userGroupDisplayName = userGroupDisplayName;
        this.tariffLabel = tariffLabel;
    }

    // Each set bit in the mask replaces the matching string argument with an empty string.
    public ReservationEntityForBulkEstimation(String evseId, String amount, String connectorId, String kwh, String duration, String profileId, String ratePlanType, Reservation.EstimatedPrice estimatedPrice, HybridPriceSplit hybridPriceSplit, String isTaxable, String userGroup, String userGroupDisplayName, String tariffLabel, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit positions follow argument order: 1 for evseId, 2 for amount, 4 for connectorId and
        // so on up to 64 for ratePlanType, then 512 for isTaxable through 4096 for tariffLabel.
        // Bits 128 and 256, which would match estimatedPrice and hybridPriceSplit, are never
        // tested, so those two are always passed through unchanged. For example, a mask of 3
        // yields an empty evseId and amount while the other eleven arguments keep their values.
        // The marker argument is not read.
        this((defaultsMask & 1) != 0 ? "" : evseId, (defaultsMask & 2) != 0 ? "" : amount, (defaultsMask & 4) != 0 ? "" : connectorId, (defaultsMask & 8) != 0 ? "" : kwh, (defaultsMask & 16) != 0 ? "" : duration, (defaultsMask & 32) != 0 ? "" : profileId, (defaultsMask & 64) != 0 ? "" : ratePlanType, estimatedPrice, hybridPriceSplit, (defaultsMask & 512) != 0 ? "" : isTaxable, (defaultsMask & 1024) != 0 ? "" : userGroup, (defaultsMask & 2048) != 0 ? "" : userGroupDisplayName, (defaultsMask & 4096) != 0 ? "" : tariffLabel);
    }

    public final String getAmount() {
        return this.amount;
    }

    public final String getConnectorId() {
        return this.connectorId;
    }

    public final String getDuration() {
        return this.duration;
    }

    /**
     * Callers receive the stored instance rather than a copy.
     */
    public final Reservation.EstimatedPrice getEstimatedPrice() {
        return this.estimatedPrice;
    }

    public final String getEvseId() {
        return this.evseId;
    }

    public final HybridPriceSplit getHybridPriceSplit() {
        return this.hybridPriceSplit;
    }

    public final String getKwh() {
        return this.kwh;
    }

    public final String getProfileId() {
        return this.profileId;
    }

    public final String getRatePlanType() {
        return this.ratePlanType;
    }

    public final String getTariffLabel() {
        return this.tariffLabel;
    }

    public final String getUserGroup() {
        return this.userGroup;
    }

    public final String getUserGroupDisplayName() {
        return this.userGroupDisplayName;
    }

    /**
     * The tax flag is read through isTaxable() and written through setTaxable(), and both use a
     * String rather than a boolean.
     */
    public final String isTaxable() {
        return this.isTaxable;
    }

    /**
     * Setters accept null and do no validation, so an entity can be changed freely after Gson
     * fills it.
     */
    public final void setAmount(String amount) {
        this.amount = amount;
    }

    public final void setConnectorId(String connectorId) {
        this.connectorId = connectorId;
    }

    public final void setDuration(String duration) {
        this.duration = duration;
    }

    public final void setEstimatedPrice(Reservation.EstimatedPrice estimatedPrice) {
        this.estimatedPrice = estimatedPrice;
    }

    public final void setEvseId(String evseId) {
        this.evseId = evseId;
    }

    public final void setHybridPriceSplit(HybridPriceSplit hybridPriceSplit) {
        this.hybridPriceSplit = hybridPriceSplit;
    }

    public final void setKwh(String kwh) {
        this.kwh = kwh;
    }

    public final void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public final void setRatePlanType(String ratePlanType) {
        this.ratePlanType = ratePlanType;
    }

    public final void setTariffLabel(String tariffLabel) {
        this.tariffLabel = tariffLabel;
    }

    public final void setTaxable(String isTaxable) {
        this.isTaxable = isTaxable;
    }

    public final void setUserGroup(String userGroup) {
        this.userGroup = userGroup;
    }

    public final void setUserGroupDisplayName(String userGroupDisplayName) {
        this.userGroupDisplayName = userGroupDisplayName;
    }
}
