/*
 * Carries the same five nullable JSON fields as the all-profiles request (date range, profile
 * type, profile id and user id) for a profile-based usage query.
 */
package com.melnoto.evapp.features.usage.entity

import com.google.gson.annotations.SerializedName

data class ProfileBaseUsageRequest(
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
