/*
 * Holds the filters for a station usage request; Gson writes each property under its
 * SerializedName key, so renaming a property keeps the JSON key.
 */
package com.melnoto.evapp.features.stationdetail.model

import com.google.gson.annotations.SerializedName

data class ChargingStationUsageRequestEntity(
    @SerializedName("locationid")
    val locationid: String?,
    @SerializedName("dayFilter")
    val dayFilter: String?,
    @SerializedName("modelFilter")
    val modelFilter: String?,
    @SerializedName("chargerId")
    val chargerId: String?,
    @SerializedName("connectorId")
    val connectorId: String?,
)
