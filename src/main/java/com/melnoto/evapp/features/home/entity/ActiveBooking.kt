package com.melnoto.evapp.features.home.entity

import s6.b_2

/**
 * session_identifier_id is annotated session_identifier; only charging_Id is nullable and mutable.
 */
data class ActiveBooking (
    @b_2("profile_id") val profileId:String,
    @b_2("evse_id") val evseId:String,
    @b_2("booking_id") val bookingId:String,
    @b_2("session_identifier_type") val session_identifier_type:String,
    @b_2("session_identifier") val session_identifier_id:String,
    @b_2("charging_Id") var charging_Id:String?
    )
