/*
 * Holds the status entries and an optional list of usage details returned for the all-profiles
 * usage request, parsed by Gson.
 */
package com.melnoto.evapp.features.usage.entity

import com.google.gson.annotations.SerializedName
import com.melnoto.evapp.apimodule.entity.StatusEntity

data class GetAllProfileUsageResponse(
    @SerializedName("statusList")
    val statusList: List<StatusEntity>,
    @SerializedName("usageDetails")
    var usageDetails: List<UsageDetail>?){    }
