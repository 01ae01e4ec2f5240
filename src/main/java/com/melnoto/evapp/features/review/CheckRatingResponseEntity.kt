/*
 * Holds a rating-check reply as strings; only statusCode is required, and every other field
 * defaults to empty.
 */
package com.melnoto.evapp.features.review

data class CheckRatingResponseEntity(
    val statusCode: String,
    val statusDescription: String = "",
    val bookingId: String = "",
    val evseId: String = "",
    val connectorId: String = "",
    val alreadyRated: String = "",
    val locationId: String = "",
    val profileid: String = "",
    val profileType: String = ""
)
