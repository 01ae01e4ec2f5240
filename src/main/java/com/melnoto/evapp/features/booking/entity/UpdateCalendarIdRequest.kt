/*
 * Pairs a booking id with a calendar id, sent by Gson as JSON along with the user and profile
 * identifiers.
 */
package com.melnoto.evapp.features.booking.entity

import com.google.gson.annotations.SerializedName

data class UpdateCalendarIdRequest (
    @SerializedName("bookingId") var bookingId: String?,
    @SerializedName("calendarId") var calendarId: String?,
    @SerializedName("profileType") var profileType: String?,
    @SerializedName("profileid") var profileid: String?,
    @SerializedName("userid") var userid: String?
)
