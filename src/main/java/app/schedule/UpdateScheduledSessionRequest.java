/*
 * Holds the values sent to change an existing scheduled session, mapped to JSON keys by Gson. It
 * carries the same fields as an add request plus scheduledSessionId and sessionStatus, and
 * duration is declared after repeatDays. All fields are set once by the constructor. equals,
 * hashCode and toString cover all twelve fields in declaration order, so equal requests hash
 * alike.
 */
package app.schedule;

import com.google.gson.annotations.SerializedName;
import util.hash.HashCombiner;
import java.util.List;

public final class UpdateScheduledSessionRequest {
    /**
     * The JSON keys are the lowercase "userid" and "profileid", while the Java field names are
     * camel case.
     */
    @SerializedName("userid")
    private String userId;
    @SerializedName("profileid")
    private String profileId;
    @SerializedName("profileType")
    private String profileType;
    @SerializedName("scheduledSessionId")
    private String scheduledSessionId;
    @SerializedName("sessionStatus")
    private String sessionStatus;
    @SerializedName("startTime")
    private String startTime;
    @SerializedName("repeatType")
    private String repeatType;
    @SerializedName("repeatDays")
    private List<String> repeatDays;
    @SerializedName("duration")
    private String duration;
    @SerializedName("evseId")
    private String evseId;
    @SerializedName("connectorId")
    private String connectorId;
    @SerializedName("connectorType")
    private String connectorType;

    /**
     * The twelve arguments follow the declaration order, and all but repeatDays are Strings, so
     * swapping two still compiles. No value is checked. repeatDays is stored as the caller's list,
     * so later edits to that list change equals and hashCode.
     */
    public UpdateScheduledSessionRequest(String userId, String profileId, String profileType, String scheduledSessionId, String sessionStatus, String startTime, String repeatType, List<String> repeatDays, String duration, String evseId, String connectorId, String connectorType) {
        this.userId = userId;
        this.profileId = profileId;
        this.profileType = profileType;
        this.scheduledSessionId = scheduledSessionId;
        this.sessionStatus = sessionStatus;
        this.startTime = startTime;
        this.repeatType = repeatType;
        this.repeatDays = repeatDays;
        this.duration = duration;
        this.evseId = evseId;
        this.connectorId = connectorId;
        this.connectorType = connectorType;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof UpdateScheduledSessionRequest)) {
            return false;
        } else {
            UpdateScheduledSessionRequest that = (UpdateScheduledSessionRequest) other;
            // Intrinsics.areEqual treats two nulls as equal and otherwise uses the first value's
            // equals. Checking stops at the first field that differs.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.userId, that.userId)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.profileId, that.profileId)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.profileType, that.profileType)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.scheduledSessionId, that.scheduledSessionId)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.sessionStatus, that.sessionStatus)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.startTime, that.startTime)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.repeatType, that.repeatType)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.repeatDays, that.repeatDays)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.duration, that.duration)) {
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
        // Each step adds a field's hash, with 0 for null, and then multiplies by 31. Because
        // duration sits after repeatDays here, reordering fields changes the hash for the same
        // values. The last field, connectorType, is added with no multiply.
        int result = (this.userId == null ? 0 : this.userId.hashCode()) * 31;
        result = (result + (this.profileId == null ? 0 : this.profileId.hashCode())) * 31;
        result = (result + (this.profileType == null ? 0 : this.profileType.hashCode())) * 31;
        result = (result + (this.scheduledSessionId == null ? 0 : this.scheduledSessionId.hashCode())) * 31;
        result = (result + (this.sessionStatus == null ? 0 : this.sessionStatus.hashCode())) * 31;
        result = (result + (this.startTime == null ? 0 : this.startTime.hashCode())) * 31;
        result = (result + (this.repeatType == null ? 0 : this.repeatType.hashCode())) * 31;
        // Folds the list's hash into the running value.
        result = HashCombiner.combineHash(this.repeatDays, result, 31);
        // duration is hashed in this position, which follows its place in the field list.
        result = (result + (this.duration == null ? 0 : this.duration.hashCode())) * 31;
        result = (result + (this.evseId == null ? 0 : this.evseId.hashCode())) * 31;
        result = (result + (this.connectorId == null ? 0 : this.connectorId.hashCode())) * 31;
        return result + (this.connectorType == null ? 0 : this.connectorType.hashCode());
    }


    @Override
    public String toString() {
        // The labels match the JSON keys, so userid and profileid appear in lowercase.
        return "UpdateScheduledSessionRequest("
                + "userid=" + this.userId + ", "
                + "profileid=" + this.profileId + ", "
                + "profileType=" + this.profileType + ", "
                + "scheduledSessionId=" + this.scheduledSessionId + ", "
                + "sessionStatus=" + this.sessionStatus + ", "
                + "startTime=" + this.startTime + ", "
                + "repeatType=" + this.repeatType + ", "
                + "repeatDays=" + this.repeatDays + ", "
                + "duration=" + this.duration + ", "
                + "evseId=" + this.evseId + ", "
                + "connectorId=" + this.connectorId + ", "
                + "connectorType=" + this.connectorType + ')';
    }
}
