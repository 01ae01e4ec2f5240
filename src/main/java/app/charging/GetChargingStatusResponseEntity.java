package app.charging;

import com.melnoto.evapp.apimodule.entity.StatusEntity;
import com.melnoto.evapp.features.charger.entity.chargingsummaryentity.ChargingSummary;

import java.util.List;

import q.d_2;

/**
 * Getters hand out the stored lists themselves, not copies, and this class has no setters.
 */
public final class GetChargingStatusResponseEntity {
    @s6.b_2("statusList")
    private List<StatusEntity> statusList;

    public final List<ChargingSummary> getChargingSummaries() {
        return chargingSummaries;
    }
    /**
     * The s6.b_2 value "CharginSummary" is spelled differently from the field and getter names.
     */
    @s6.b_2("CharginSummary")
    private List<ChargingSummary> chargingSummaries;
    @s6.b_2("stationDetails")
    private List<StationDetails> stationDetails;

    /**
     * May return null, and hashCode treats a null list as 0.
     */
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
        if (!d_2.b((Object) this.statusList, (Object) that.statusList)) return false;
        if (!d_2.b((Object) this.chargingSummaries, (Object) that.chargingSummaries))
            return false;
        if (!d_2.b((Object) this.stationDetails, (Object) that.stationDetails))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // statusList and chargingSummaries are dereferenced directly, so both must be non-null for
        // hashCode. A null stationDetails counts as 0.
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
        sb.append(", evBookingMst=").append(this.chargingSummaries);
        sb.append(", stationDetails=").append(this.stationDetails);
        sb.append(')');

        return sb.toString();
    }
}
