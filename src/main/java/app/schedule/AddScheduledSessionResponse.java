/*
 * Receives the JSON reply to an add call. Gson fills the three private fields by reflection, since
 * there is no constructor or setter. Only the status list and the session details have getters.
 * equals and toString cover all three fields.
 */
package app.schedule;

import com.google.gson.annotations.SerializedName;
import com.melnoto.evapp.apimodule.entity.StatusEntity;
import java.util.List;

public final class AddScheduledSessionResponse {
    @SerializedName("statusList")
    private List<StatusEntity> statusList;
    @SerializedName("sessionDetails")
    private List<Object> sessionDetails;
    @SerializedName("scheduledSessionId")
    private String scheduledSessionId;

    public final List<Object> getSessionDetails() {
        return this.sessionDetails;
    }


    public final List<StatusEntity> getStatusList() {
        return this.statusList;
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AddScheduledSessionResponse)) {
            return false;
        } else {
            AddScheduledSessionResponse that = (AddScheduledSessionResponse) other;
            // Two null fields count as equal, and the first mismatch returns false.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.statusList, that.statusList)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.sessionDetails, that.sessionDetails)) {
                return false;
            } else {
                return kotlin.jvm.internal.Intrinsics.areEqual(this.scheduledSessionId, that.scheduledSessionId);
            }
        }
    }


    @Override
    public int hashCode() {
        // statusList is read without a null check, so hashCode needs it set. The other two fields
        // count as 0 when null.
        int result = this.statusList.hashCode();
        result = result * 31 + (this.sessionDetails == null ? 0 : this.sessionDetails.hashCode());
        result = result * 31 + (this.scheduledSessionId == null ? 0 : this.scheduledSessionId.hashCode());
        return result;
    }


    @Override
    public  String toString() {
        return "AddScheduledSessionResponse("
                + "statusList=" + this.statusList + ", "
                + "sessionDetails=" + this.sessionDetails + ", "
                + "scheduledSessionId=" + this.scheduledSessionId + ')';
    }
}
