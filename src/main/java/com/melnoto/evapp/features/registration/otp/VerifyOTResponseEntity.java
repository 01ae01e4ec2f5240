/*
 * Gson-mapped reply to a code verification: a status list plus the user id, verification status
 * and access token, each under its JSON name. Equality checks all four fields null-aware, and the
 * list compares through its own equals, which for a standard List means element by element in
 * order.
 */
package com.melnoto.evapp.features.registration.otp;

import com.melnoto.evapp.apimodule.entity.StatusEntity;

import java.util.List;

import hashing.HashCodeHelper;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class VerifyOTResponseEntity {
    @SerializedName("statusList")
    private List<StatusEntity> statusList;
    @SerializedName("userid")
    private String userId;
    @SerializedName("verificationstatus")
    private String verificationStatus;
    @SerializedName("accesstoken")
    private String accessToken;

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof VerifyOTResponseEntity)) return false;
        VerifyOTResponseEntity other2 = (VerifyOTResponseEntity) other;
        if (!Intrinsics.areEqual(statusList, other2.statusList)
                || !Intrinsics.areEqual(userId, other2.userId)
                || !Intrinsics.areEqual(verificationStatus, other2.verificationStatus)
                || !Intrinsics.areEqual(accessToken, other2.accessToken)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Same shape as the request's hash: statusList's hash times 31 seeds combine with userId,
        // then with verificationStatus, and accessToken's hash is added last. Any null field
        // counts as 0.
        return (accessToken == null ? 0 : accessToken.hashCode())
                + HashCodeHelper.combine(verificationStatus,
                HashCodeHelper.combine(userId, ((statusList == null ? 0 : statusList.hashCode()) * 31) + 0, 31), 31);
    }

    @Override
    public String toString() {
        // statusList is appended through its own toString, so the text form of each StatusEntity
        // appears inside the brackets.
        return new StringBuilder("VerifyOTResponseEntity(statusList=")
                .append(statusList).append(", userid=")
                .append(userId).append(", verificationstatus=").append(verificationStatus).append(", accesstoken=")
                .append(accessToken).append(')').toString();
    }
}
