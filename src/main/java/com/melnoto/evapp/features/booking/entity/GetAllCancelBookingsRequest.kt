/*
 * Describes a paged query that Gson serializes to JSON: a time window, user and profile ids, plus
 * page and size.
 */
package com.melnoto.evapp.features.booking.entity

import com.google.gson.annotations.SerializedName

data class GetAllCancelBookingsRequest (
    @SerializedName("endTime") var endTime: String?,
    @SerializedName("page") var page: Int?,
    @SerializedName("profileType") var profileType: String?,
    @SerializedName("profileid") var profileid: String?,
    @SerializedName("size") var size: Int?,
    @SerializedName("startTime") var startTime: String?,
    @SerializedName("userid") var userid: String?
)
