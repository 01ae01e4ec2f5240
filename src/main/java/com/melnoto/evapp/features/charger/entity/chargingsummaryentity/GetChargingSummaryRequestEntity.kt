/*
 * Request body for a charging summary; only bookingId is declared non-null.
 */
package com.melnoto.evapp.features.charger.entity.chargingsummaryentity

data class GetChargingSummaryRequestEntity(
    val userid: String?,
    val bookingId: String,
    val profileid : String?,
    val profileType : String?
)
