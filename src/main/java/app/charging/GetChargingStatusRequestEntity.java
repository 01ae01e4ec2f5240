/*
 * Immutable request body for a charging-status query. The constructor sets four strings once, and
 * equality, hashing and the readable dump are all derived from them.
 */
package app.charging;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

/**
 * The SerializedName values "userid" and "profileid" differ in case from the field names, and toString
 * prints those spellings too.
 */
public final class GetChargingStatusRequestEntity {
    @SerializedName("userid")
    private final String userId;
    @SerializedName("bookingId")
    private final String bookingId;
    @SerializedName("profileid")
    private final String profileId;
    @SerializedName("profileType")
    private final String profileType;

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GetChargingStatusRequestEntity)) return false;
        GetChargingStatusRequestEntity that = (GetChargingStatusRequestEntity) other;
        // Intrinsics.areEqual compares null-safely, so two entities whose fields match, nulls
        // included, are equal.
        if (!Intrinsics.areEqual(this.userId, that.userId)) return false;
        if (!Intrinsics.areEqual(this.bookingId, that.bookingId)) return false;
        if (!Intrinsics.areEqual(this.profileId, that.profileId)) return false;
        if (!Intrinsics.areEqual(this.profileType, that.profileType)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // userId and bookingId are hashed with no null check, so both must be non-null here, while
        // a null profileId or profileType counts as 0. With both of those null, the result is
        // (userId hash × 31 + bookingId hash) × 961.
        return (((((this.userId).hashCode() * 31) + (this.bookingId).hashCode()) * 31) + (this.profileId == null ? 0 : this.profileId.hashCode())) * 31
                + (this.profileType == null ? 0 : this.profileType.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("GetChargingStatusRequestEntity(");
        sb.append("userid=").append(this.userId);
        sb.append(", bookingId=").append(this.bookingId);
        sb.append(", profileid=").append(this.profileId);
        sb.append(", profileType=").append(this.profileType);
        sb.append(')');

        return sb.toString();
    }

    /**
     * Stores the four arguments exactly as given, without validating them.
     */
    public GetChargingStatusRequestEntity(String userId, String bookingId, String profileId, String profileType) {
        this.userId = userId;
        this.bookingId = bookingId;
        this.profileId = profileId;
        this.profileType = profileType;
    }
}
