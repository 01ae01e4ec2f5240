/*
 * Gson-mapped request carrying a user id, a one-time code, the app version and a device token,
 * each written under the JSON name in its @SerializedName. Equality, hashing and toString all
 * cover all four fields.
 */
package com.melnoto.evapp.features.registration.otp;

import hashing.HashCodeHelper;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class VerifyOTPRequestEntity {
    @SerializedName("userid")
    private String userId;
    @SerializedName("otp")
    private String otp;
    @SerializedName("app_version")
    private String appVersion;
    @SerializedName("deviceToken")
    private String deviceToken;

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof VerifyOTPRequestEntity)) return false;
        VerifyOTPRequestEntity other2 = (VerifyOTPRequestEntity) other;
        // Intrinsics.areEqual is null-aware, so two null values count as equal and a single null
        // never throws.
        if (!Intrinsics.areEqual(userId, other2.userId)
                || !Intrinsics.areEqual(otp, other2.otp)
                || !Intrinsics.areEqual(appVersion, other2.appVersion)
                || !Intrinsics.areEqual(deviceToken, other2.deviceToken)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starts from userId's hash, or 0 if it is null, times 31; the added 0 changes nothing.
        // HashCodeHelper.combine then folds in otp and appVersion, and deviceToken's hash is added
        // last without a further multiply.
        int res = userId == null ? 0 : userId.hashCode();
        res = HashCodeHelper.combine(otp, (res * 31) + 0, 31);
        res = HashCodeHelper.combine(appVersion, res, 31);
        String token = deviceToken;
        return res + (token == null ? 0 : token.hashCode());
    }

    @Override
    public String toString() {
        // The labels use the JSON names (userid, app_version) rather than the field names, and a
        // null field prints as "null".
        return new StringBuilder("VerifyOTPRequestEntity(userid=")
                .append(userId).append(", otp=")
                .append(otp).append(", app_version=").append(appVersion).append(", deviceToken=").append(deviceToken).append(')').toString();
    }
}
