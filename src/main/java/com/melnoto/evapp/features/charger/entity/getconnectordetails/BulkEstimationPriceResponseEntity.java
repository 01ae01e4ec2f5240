/*
 * Result of a bulk estimation: the per-EVSE reservation estimates alongside the status entries
 * returned with them. Both lists must be non-null at construction and are exposed only through
 * getters, which return the stored lists themselves.
 */
package com.melnoto.evapp.features.charger.entity.getconnectordetails;

import com.melnoto.evapp.apimodule.entity.StatusEntity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BulkEstimationPriceResponseEntity {
    private final List<ReservationEntityForBulkEstimation> reservationList;
    private final List<StatusEntity> statusList;

    /**
     * A null list throws before either field is assigned; empty lists are accepted.
     */
    public BulkEstimationPriceResponseEntity(List<ReservationEntityForBulkEstimation> reservationList, List<StatusEntity> statusList) {
        Intrinsics.checkNotNullParameter(reservationList, "reservationList");
        Intrinsics.checkNotNullParameter(statusList, "statusList");
        this.reservationList = reservationList;
        this.statusList = statusList;
    }

    public final List<ReservationEntityForBulkEstimation> getReservationList() {
        return this.reservationList;
    }

    public final List<StatusEntity> getStatusList() {
        return this.statusList;
    }
}
