/*
 * Holds the values sent to add a scheduled session, mapped to JSON keys by Gson through each
 * SerializedName. The constructor sets every field once, and there are no setters. equals,
 * hashCode and toString each cover the same ten fields in declaration order, so equal requests
 * hash alike.
 */
package app.schedule;

import com.google.gson.annotations.SerializedName;
import util.hash.HashCombiner;
import java.util.List;

public final class AddScheduledSessionRequest {
    /**
     * SerializedName fixes the JSON key, so renaming a Java field leaves the wire format
     * unchanged. The keys here are lowercase "userid" and "profileid".
     */
    @SerializedName("userid")
    private String userId;
    @SerializedName("profileid")
    private String profileId;
    @SerializedName("profileType")
    private String profileType;
    @SerializedName("duration")
    private String duration;
    @SerializedName("startTime")
    private String startTime;
    @SerializedName("repeatType")
    private String repeatType;
    @SerializedName("repeatDays")
    private List<String> repeatDays;
    @SerializedName("evseId")
    private String evseId;
    @SerializedName("connectorId")
    private String connectorId;
    @SerializedName("connectorType")
    private String connectorType;

    /**
     * No argument is checked, so any of them may be null. Nine arguments are Strings, so swapped
     * arguments still compile. repeatDays is kept as the caller's list, so later changes to that
     * list show up in equals, hashCode and toString.
     */
    public AddScheduledSessionRequest(String userId, String profileId, String profileType, String duration, String startTime, String repeatType, List<String> repeatDays, String evseId, String connectorId, String connectorType) {
        this.userId = userId;
        this.profileId = profileId;
        this.profileType = profileType;
        this.duration = duration;
        this.startTime = startTime;
        this.repeatType = repeatType;
        this.repeatDays = repeatDays;
        this.evseId = evseId;
        this.connectorId = connectorId;
        this.connectorType = connectorType;
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AddScheduledSessionRequest)) {
            return false;
        } else {
            AddScheduledSessionRequest that = (AddScheduledSessionRequest) other;
            // Intrinsics.areEqual treats two nulls as equal and otherwise defers to the first
            // value's equals. The first field that differs ends the check.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.userId, that.userId)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.profileId, that.profileId)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.profileType, that.profileType)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.duration, that.duration)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.startTime, that.startTime)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.repeatType, that.repeatType)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.repeatDays, that.repeatDays)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.evseId, that.evseId)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.connectorId, that.connectorId)) {
                return false;
            } else {
                return kotlin.jvm.internal.Intrinsics.areEqual(this.connectorType, that.connectorType);
            }
        }
    }


    @Override
    public int hashCode() {
        // Each step adds a field's hash, with 0 for null, and then multiplies by 31, so field
        // order matters. If userId and profileId are both null, the value is still 0 after two
        // steps. The last field is added without a final multiply.
        int result = (this.userId == null ? 0 : this.userId.hashCode()) * 31;
        result = (result + (this.profileId == null ? 0 : this.profileId.hashCode())) * 31;
        result = (result + (this.profileType == null ? 0 : this.profileType.hashCode())) * 31;
        result = (result + (this.duration == null ? 0 : this.duration.hashCode())) * 31;
        result = (result + (this.startTime == null ? 0 : this.startTime.hashCode())) * 31;
        result = (result + (this.repeatType == null ? 0 : this.repeatType.hashCode())) * 31;
        // Folds the list's hash into the running value.
        result = HashCombiner.combineHash(this.repeatDays, result, 31);
        result = (result + (this.evseId == null ? 0 : this.evseId.hashCode())) * 31;
        result = (result + (this.connectorId == null ? 0 : this.connectorId.hashCode())) * 31;
        return result + (this.connectorType == null ? 0 : this.connectorType.hashCode());
    }


    @Override
    public String toString() {
        // The labels use the JSON key spellings userid and profileid, not the Java field names.
        return "AddScheduledSessionRequest("
                + "userid=" + this.userId + ", "
                + "profileid=" + this.profileId + ", "
                + "profileType=" + this.profileType + ", "
                + "duration=" + this.duration + ", "
                + "startTime=" + this.startTime + ", "
                + "repeatType=" + this.repeatType + ", "
                + "repeatDays=" + this.repeatDays + ", "
                + "evseId=" + this.evseId + ", "
                + "connectorId=" + this.connectorId + ", "
                + "connectorType=" + this.connectorType + ')';
    }
}
