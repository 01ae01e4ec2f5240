/*
 * Gson request body that carries booking, profile, user and station identifiers plus cancel and
 * edit flags.
 */
package com.melnoto.evapp.features.booking.entity

import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable String, flags included, and the key is lowercase profileid beside
 * camel-case profileType; renaming a property never changes its JSON key.
 */
data class CancelBookingRequest(
        @SerializedName("bookingId") var bookingId: String?,
        @SerializedName("isCancellationChargesApplicable") var isCancellationChargesApplicable: String?,
        @SerializedName("profileType") var profileType: String?,
        @SerializedName("profileid") var profileid: String?,
        @SerializedName("userid") var userid: String?,
        @SerializedName("chargingStationName") var chargingStationName: String?,
        @SerializedName("isCancel") var isCancel: String?,
        @SerializedName("isEdit") var isEdit: String?
)
