/*
 * Holds status entries and an optional usage detail list for a profile-based usage query, with the
 * same shape as the all-profiles response.
 */
package com.melnoto.evapp.features.usage.entity

import com.google.gson.annotations.SerializedName
import com.melnoto.evapp.apimodule.entity.StatusEntity

data class GetProfileBaseUsageResponse (
    @SerializedName("statusList")
    val statusList: List<StatusEntity>,
    @SerializedName("usageDetails")
    var usageDetails: List<UsageDetail>?
)
