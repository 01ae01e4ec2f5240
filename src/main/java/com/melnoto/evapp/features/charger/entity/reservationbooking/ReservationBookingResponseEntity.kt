/*
 * Carries a booking reply: its status entries, the booking id and an OTP.
 */
package com.melnoto.evapp.features.charger.entity.reservationbooking

import com.melnoto.evapp.apimodule.entity.StatusEntity

data class ReservationBookingResponseEntity(
    val statusList: List<StatusEntity>,
    val bookingId: String,
    val otp: String
)
