/*
 * Holds booking identifiers and start and end dates as strings; each field is nullable but
 * defaults to empty.
 */
package com.melnoto.evapp.features.stationdetail.model

data class AdminBookingDetails(
    val end_date: String? = "",
    val location_code: String? = "",
    val user_id: String? = "",
    val EVSE_ID: String? = "",
    val profile_id: String? = "",
    val CONNECTOR_ID: String? = "",
    val start_date: String? = "")
