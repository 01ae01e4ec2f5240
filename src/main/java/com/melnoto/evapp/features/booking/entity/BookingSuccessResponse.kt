/*
 * Booking result read through Gson, holding a status list, the fee and the booking identifier.
 */
package com.melnoto.evapp.features.booking.entity

import com.google.gson.annotations.SerializedName
import com.melnoto.evapp.apimodule.entity.StatusEntity

/**
 * The 0.0 and empty-string defaults apply only to Kotlin construction, so fee and identifier may
 * still be null.
 */
data class BookingSuccessResponse (
        @SerializedName("statusList") val statusList: List<StatusEntity>,
        @SerializedName("bookingFee") val bookingFee: Double? = 0.0,
        @SerializedName("bookingId") var bookingId: String? = ""

)
