/*
 * Holds the three values sent to list the scheduled sessions of a user and profile, mapped to JSON
 * keys by Gson. equals, hashCode and toString cover the same three fields in order.
 */
package app.schedule;

import com.google.gson.annotations.SerializedName;

public final class ViewScheduledSessionRequest {
    @SerializedName("userid")
    private String userId;
    @SerializedName("profileid")
    private String profileId;
    @SerializedName("profileType")
    private String profileType;

    /**
     * Values are stored as given, nulls included, and no setter changes them later.
     */
    public ViewScheduledSessionRequest(String userId, String profileId, String profileType) {
        this.userId = userId;
        this.profileId = profileId;
        this.profileType = profileType;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ViewScheduledSessionRequest)) {
            return false;
        } else {
            ViewScheduledSessionRequest that = (ViewScheduledSessionRequest) other;
            // Two nulls count as equal, and the first differing field returns false.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.userId, that.userId)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.profileId, that.profileId)) {
                return false;
            } else {
                return kotlin.jvm.internal.Intrinsics.areEqual(this.profileType, that.profileType);
            }
        }
    }


    @Override
    public int hashCode() {
        // This is the 31-multiplier fold with 0 for null. If only profileType is set, with hash h,
        // the result is h. If only userId is set, with hash h, the result is 961h.
        int result = this.userId == null ? 0 : this.userId.hashCode();
        result = result * 31 + (this.profileId == null ? 0 : this.profileId.hashCode());
        result = result * 31 + (this.profileType == null ? 0 : this.profileType.hashCode());
        return result;
    }


    @Override
    public String toString() {
        // The labels use the JSON spellings userid and profileid.
        return "ViewScheduledSessionRequest("
                + "userid=" + this.userId + ", "
                + "profileid=" + this.profileId + ", "
                + "profileType=" + this.profileType + ')';
    }
}
