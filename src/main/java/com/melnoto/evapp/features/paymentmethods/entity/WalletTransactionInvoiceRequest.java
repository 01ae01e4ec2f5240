/*
 * Holds the four string fields of a wallet transaction invoice request, and Gson maps each field
 * to the JSON key named in its @SerializedName. Both convenience constructors end in the
 * four-argument one, and the setters let a caller fill the fields in after creating an empty
 * instance.
 */
package com.melnoto.evapp.features.paymentmethods.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.gson.annotations.SerializedName;

public final class WalletTransactionInvoiceRequest {

    @SerializedName("userid")
    private String userid;
    @SerializedName("profileid")
    private String profileid;
    @SerializedName("profileType")
    private String profileType;
    @SerializedName("invoiceNo")
    private String invoiceNo;

    public WalletTransactionInvoiceRequest() {
        // Mask 15 is binary 1111, which sets all four bits, so every field starts as "" rather
        // than null; Gson leaves null fields out by default, so a fresh instance still writes all
        // four keys.
        this(null, null, null, null, 15, null);
    }

    public WalletTransactionInvoiceRequest(String userid, String profileid, String profileType, String invoiceNo) {

        this.userid = userid;
        this.profileid = profileid;
        this.profileType = profileType;
        this.invoiceNo = invoiceNo;

    }

    // Each bit set in mask replaces the matching argument with ""
    public WalletTransactionInvoiceRequest(String userid, String profileid, String profileType, String invoiceNo, int mask, DefaultConstructorMarker defaultConstructorMarker) {

        // Example: mask 6 sets bits 2 and 4, so profileid and profileType become "" while userid
        // and invoiceNo pass through, even if they are null; the marker argument is never read and
        // only makes this signature distinct.
        this((mask & 1) != 0 ? "" : userid, (mask & 2) != 0 ? "" : profileid, (mask & 4) != 0 ? "" : profileType,
                (mask & 8) != 0 ? "" : invoiceNo);

    }

    public final String getInvoiceNo() {
        return invoiceNo;
    }

    public final String getProfileType() {
        return profileType;
    }

    public final String getProfileid() {
        return profileid;
    }

    public final String getUserid() {
        return userid;
    }

    public final void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public final void setProfileType(String profileType) {
        this.profileType = profileType;
    }

    public final void setProfileid(String profileid) {
        this.profileid = profileid;
    }

    public final void setUserid(String userid) {
        this.userid = userid;
    }
    
}
