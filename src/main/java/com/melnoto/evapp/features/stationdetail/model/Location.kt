/*
 * Holds one charging location's details as a plain data class. Every property may be null except
 * chargerStatus, and only chargerStatus, limitedAccessCharger and adminBookingDetails can be
 * reassigned after construction.
 */
package com.melnoto.evapp.features.stationdetail.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills openingTimesList from the JSON key "openingTimesList" or, as an alternate, from
 * "openingTimes".
 */
data class Location(
    val address: Address?,
    val directions: Directions?,
    val evseCount: Int?,
    val evses: List<Evse>?,
    val exceptionalClosings: ArrayList<ExceptionalClosing>?,
    val facilities: List<Facility>?,
    val locationCode: String?,
    val locationDisplayFlag: Boolean?,
    val locationDisplayText: String?,
    val name: String?,

    @field:SerializedName(value = "openingTimesList", alternate = ["openingTimes"])
    val openingTimesList: ArrayList<OpeningTimes>?,
    val stationOwner: String?,
    val suboperator: Suboperator?,
    val type: String?,
    val status: String?,
    var chargerStatus: ChargerStatus,
    var limitedAccessCharger: Boolean?,
    var adminBookingDetails: List<AdminBookingDetails>?
)
