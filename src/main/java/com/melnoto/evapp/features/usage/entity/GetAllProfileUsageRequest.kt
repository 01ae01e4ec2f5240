/*
 * Carries the date range, profile type, profile id and user id for a usage request across all
 * profiles, with Gson mapping each property to its JSON key.
 */
package com.melnoto.evapp.features.usage.entity

import com.google.gson.annotations.SerializedName

data class GetAllProfileUsageRequest(
    @SerializedName("endDate")
    var endDate: String?,
    @SerializedName("profileType")
    var profileType: String?,
    @SerializedName("profileid")
    var profileid: String?,
    @SerializedName("startDate")
    var startDate: String?,
    @SerializedName("userid")
    var userid: String?
)
