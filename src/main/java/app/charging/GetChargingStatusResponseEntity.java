/*
 * Response body for a charging-status call, filled by Gson through the SerializedName keys. It
 * holds a status list, charging summaries and station details, each read back through its own
 * getter, and equality, hashing and the dump cover all three. No constructor or initializer sets
 * these fields, so any list whose key is missing from the JSON stays null.
 */
package app.charging;

import com.google.gson.annotations.SerializedName;
import com.melnoto.evapp.apimodule.entity.StatusEntity;
import com.melnoto.evapp.features.charger.entity.chargingsummaryentity.ChargingSummary;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class GetChargingStatusResponseEntity {
    @SerializedName("statusList")
    private List<StatusEntity> statusList;

    /**
     * Returns the stored list reference without copying it; it is null when the CharginSummary key
     * was absent.
     */
    public final List<ChargingSummary> getChargingSummaries() {
        return chargingSummaries;
    }
    /**
     * The SerializedName value "CharginSummary" is spelled differently from the field and getter names.
     */
    @SerializedName("CharginSummary")
    private List<ChargingSummary> chargingSummaries;
    @SerializedName("stationDetails")
    private List<StationDetails> stationDetails;

    public final List<StationDetails> getStationDetails() {
        return this.stationDetails;
    }
    public final List<StatusEntity> getStatusList() {
        return statusList;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GetChargingStatusResponseEntity)) return false;
        GetChargingStatusResponseEntity that = (GetChargingStatusResponseEntity) other;
        if (!Intrinsics.areEqual((Object) this.statusList, (Object) that.statusList)) return false;
        if (!Intrinsics.areEqual((Object) this.chargingSummaries, (Object) that.chargingSummaries))
            return false;
        if (!Intrinsics.areEqual((Object) this.stationDetails, (Object) that.stationDetails))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // statusList and chargingSummaries are dereferenced with no null check, so hashCode needs
        // both keys present in the parsed JSON. A null stationDetails adds 0.
        int result = (this.statusList).hashCode();
        result = (result * 31) + (this.chargingSummaries).hashCode();
        result = (result * 31) + (this.stationDetails == null ? 0 : this.stationDetails.hashCode());
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("GetChargingStatusResponseEntity(");
        sb.append("statusList=").append(this.statusList);
        // chargingSummaries is printed under the label evBookingMst, which is neither its field
        // name nor its JSON key.
        sb.append(", evBookingMst=").append(this.chargingSummaries);
        sb.append(", stationDetails=").append(this.stationDetails);
        sb.append(')');

        return sb.toString();
    }
}
