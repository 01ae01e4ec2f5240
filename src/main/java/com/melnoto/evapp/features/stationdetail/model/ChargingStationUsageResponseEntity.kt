package com.melnoto.evapp.features.stationdetail.model

import com.melnoto.evapp.apimodule.entity.StatusEntity
import s6.b_2

/**
 * Property stationWiseUsage is annotated stationWiseUsageDetails; the two names differ, keep both.
 */
data class ChargingStationUsageResponseEntity(
    @b_2("statusList")
    val statusList: List<StatusEntity>,
    @b_2("stationWiseUsageDetails")
    val stationWiseUsage: ArrayList<StationWiseUsage>,

    )
