/*
 * Bundles the active bookings, status entries, and the user and admin advance bookings from one
 * response.
 */
package com.melnoto.evapp.features.home.entity

import com.google.gson.annotations.SerializedName
import com.melnoto.evapp.apimodule.entity.StatusEntity
import com.melnoto.evapp.features.booking.entity.GetAllAdvancedBookingResponse

/**
 * SerializedName pins each advance booking list to its JSON key even if the property is renamed.
 * Either list is null when the key is absent or null.
 */
data class GetAllActiveBookingResponseEntity(
    val activeBookingList: List<ActiveBooking>,
    val statusList: List<StatusEntity>,
    @SerializedName("advanceBookings") var advanceBookings: ArrayList<GetAllAdvancedBookingResponse.AdvanceBooking>?,
    @SerializedName("adminAdvanceBookings") var adminAdvanceBookings: ArrayList<GetAllAdvancedBookingResponse.AdvanceBooking>?
)
