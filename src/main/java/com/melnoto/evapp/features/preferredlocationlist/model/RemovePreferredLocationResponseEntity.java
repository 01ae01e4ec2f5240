/*
 * Gson-mapped response to a remove-preferred-location call, holding a status list, a user id and a
 * verification status; the constructor and every setter reject null with Kotlin's null-parameter
 * check.
 */
package com.melnoto.evapp.features.preferredlocationlist.model;

import com.melnoto.evapp.apimodule.entity.ResponseStatus;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class RemovePreferredLocationResponseEntity {

    @SerializedName("statusList")
    private List<ResponseStatus> statusList;

    @SerializedName("userid")
    private String userid;

    /**
     * The JSON key is all lower case, verificationstatus, while the Java field is
     * verificationStatus; Gson reads and writes the key named here.
     */
    @SerializedName("verificationstatus")
    private String verificationStatus;

    public RemovePreferredLocationResponseEntity(List<ResponseStatus> statusList, String userid, String verificationStatus) {
        Intrinsics.checkNotNullParameter(statusList, "statusList");
        Intrinsics.checkNotNullParameter(userid, "userid");
        Intrinsics.checkNotNullParameter(verificationStatus, "verificationStatus");
        this.statusList = statusList;
        this.userid = userid;
        this.verificationStatus = verificationStatus;
    }

    public final List<ResponseStatus> getStatusList() {
        return this.statusList;
    }

    public final void setStatusList(List<ResponseStatus> statusList) {
        // "<set-?>" is the parameter name Kotlin reports in the exception message when a null is
        // passed; the other two setters follow the same rule.
        Intrinsics.checkNotNullParameter(statusList, "<set-?>");
        this.statusList = statusList;
    }

    public final String getUserid() {
        return this.userid;
    }

    public final void setUserid(String userid) {
        Intrinsics.checkNotNullParameter(userid, "<set-?>");
        this.userid = userid;
    }

    public final String getVerificationStatus() {
        return this.verificationStatus;
    }

    public final void setVerificationStatus(String verificationStatus) {
        Intrinsics.checkNotNullParameter(verificationStatus, "<set-?>");
        this.verificationStatus = verificationStatus;
    }
}
