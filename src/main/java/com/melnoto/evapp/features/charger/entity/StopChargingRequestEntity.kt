/*
 * Gson body with required reservationId and nullable userid, mapped to differently-cased
 * properties.
 */
package com.melnoto.evapp.features.charger.entity

import com.google.gson.annotations.SerializedName

data class StopChargingRequestEntity(
    @field:SerializedName("reservationId") val reservationID: String,
    @field:SerializedName("userid") val userID: String?,
)
