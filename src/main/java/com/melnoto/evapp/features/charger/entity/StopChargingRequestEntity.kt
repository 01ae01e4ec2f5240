package com.melnoto.evapp.features.charger.entity

import json.JsonField

/**
 * Property names differ from the JSON keys; only userID may be null.
 */
data class StopChargingRequestEntity(
    @field:JsonField("reservationId") val reservationID: String,
    @field:JsonField("userid") val userID: String?,
)
