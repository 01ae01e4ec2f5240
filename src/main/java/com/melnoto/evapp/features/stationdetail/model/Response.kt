/*
 * Wraps the JSON "location" object as a nullable chargingStation property.
 */
package com.melnoto.evapp.features.stationdetail.model

import com.google.gson.annotations.SerializedName

data class Response(
    @SerializedName("location")
    val chargingStation: Location?
)
