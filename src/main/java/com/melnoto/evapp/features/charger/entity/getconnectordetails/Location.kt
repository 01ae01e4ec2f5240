/*
 * Describes a location with its name, code, status, type, address and EVSE list; evseCount is a
 * String.
 */
package com.melnoto.evapp.features.charger.entity.getconnectordetails

data class Location(
    val locationDisplayText: String,
    val name: String,
    val evseCount: String,
    val locationCode: String,
    val status: String,
    val evses: List<Evse>,
    val address: Address,
    val type: String
)
