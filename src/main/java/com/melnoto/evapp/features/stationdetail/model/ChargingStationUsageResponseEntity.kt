/*
 * Holds a station usage response; Gson fills stationWiseUsage from the differently named
 * stationWiseUsageDetails key, and statusList from its own key.
 */
package com.melnoto.evapp.features.stationdetail.model

import com.melnoto.evapp.apimodule.entity.StatusEntity
import com.google.gson.annotations.SerializedName

data class ChargingStationUsageResponseEntity(
    @SerializedName("statusList")
    val statusList: List<StatusEntity>,
    @SerializedName("stationWiseUsageDetails")
    val stationWiseUsage: ArrayList<StationWiseUsage>,

    )
