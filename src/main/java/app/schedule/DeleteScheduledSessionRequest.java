/*
 * Holds the four values sent to delete a scheduled session, mapped to JSON keys by Gson. equals,
 * hashCode and toString cover the same four fields in the same order.
 */
package app.schedule;

import com.google.gson.annotations.SerializedName;

public final class DeleteScheduledSessionRequest {
    @SerializedName("scheduledSessionId")
    private String scheduledSessionId;
    @SerializedName("profileType")
    private String profileType;
    @SerializedName("userid")
    private String userId;
    @SerializedName("profileid")
    private String profileId;

    /**
     * Values are stored as given, nulls included. No field changes afterward, since there are no
     * setters.
     */
    public DeleteScheduledSessionRequest(String scheduledSessionId, String profileType, String userId, String profileId) {
        this.scheduledSessionId = scheduledSessionId;
        this.profileType = profileType;
        this.userId = userId;
        this.profileId = profileId;
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DeleteScheduledSessionRequest)) {
            return false;
        } else {
            DeleteScheduledSessionRequest that = (DeleteScheduledSessionRequest) other;
            // Compares fields in declaration order, treats two nulls as equal, and stops at the
            // first mismatch.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.scheduledSessionId, that.scheduledSessionId)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.profileType, that.profileType)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.userId, that.userId)) {
                return false;
            } else {
                return kotlin.jvm.internal.Intrinsics.areEqual(this.profileId, that.profileId);
            }
        }
    }


    @Override
    public int hashCode() {
        // Each step multiplies the running value by 31 and then adds the next field's hash, with 0
        // for null. If only userId is set, with hash h, the steps give 0, 0, h and finally 31h.
        int result = this.scheduledSessionId == null ? 0 : this.scheduledSessionId.hashCode();
        result = result * 31 + (this.profileType == null ? 0 : this.profileType.hashCode());
        result = result * 31 + (this.userId == null ? 0 : this.userId.hashCode());
        result = result * 31 + (this.profileId == null ? 0 : this.profileId.hashCode());
        return result;
    }


    @Override
    public  String toString() {
        // The labels use the JSON keys userid and profileid.
        return "DeleteScheduledSessionRequest("
                + "scheduledSessionId=" + this.scheduledSessionId + ", "
                + "profileType=" + this.profileType + ", "
                + "userid=" + this.userId + ", "
                + "profileid=" + this.profileId + ')';
    }
}
