/*
 * Identifies an active booking and its charging session; Gson maps each field from the snake_case
 * JSON key named beside it.
 */
package com.melnoto.evapp.features.home.entity

import com.google.gson.annotations.SerializedName

data class ActiveBooking (
    @SerializedName("profile_id") val profileId:String,
    @SerializedName("evse_id") val evseId:String,
    @SerializedName("booking_id") val bookingId:String,
    @SerializedName("session_identifier_type") val session_identifier_type:String,
    @SerializedName("session_identifier") val session_identifier_id:String,
    @SerializedName("charging_Id") var charging_Id:String?
    )
