/*
 * Describes a bookings query that Gson serializes to JSON under the annotated key names.
 */
package com.melnoto.evapp.features.booking.entity

import com.google.gson.annotations.SerializedName

data class GetAllBookingsRequestEntity (
    @SerializedName("endTime") var endTime: String?,
    @SerializedName("profileType") var profileType: String?,
    @SerializedName("profileid")  var profileid: String?,
    @SerializedName("startTime")  var startTime: String?,
    @SerializedName("userid")  var userid: String?
)
