/*
 * Receives an update reply that carries only a status list, filled by Gson through reflection.
 */
package app.schedule;

import com.google.gson.annotations.SerializedName;
import com.melnoto.evapp.apimodule.entity.StatusEntity;
import app.model.ToStringSupport;
import java.util.List;

public final class UpdateScheduledSessionResponse {
    @SerializedName("statusList")
    private List<StatusEntity> statusList;

    public final List<StatusEntity> getStatusList() {
        return this.statusList;
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof UpdateScheduledSessionResponse)) {
            return false;
        } else {
            UpdateScheduledSessionResponse that = (UpdateScheduledSessionResponse) other;
            // Two null lists count as equal.
            return kotlin.jvm.internal.Intrinsics.areEqual(this.statusList, that.statusList);
        }
    }


    @Override
    public int hashCode() {
        // statusList must be non-null, since hashCode calls it directly.
        return this.statusList.hashCode();
    }


    @Override
    public String toString() {
        // The class name and label go into the builder first, and ToStringSupport then gets the
        // list and ')'.
        return ToStringSupport.appendListAndChar(new StringBuilder("UpdateScheduledSessionResponse(statusList="), statusList, ')');
    }
}
