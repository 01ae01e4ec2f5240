/*
 * Gson model of a price estimate, with each field bound to its JSON key; ChargingStatus reads SoC
 * and estimatedBased from it.
 */
package com.melnoto.evapp.features.charger.model

import com.google.gson.annotations.SerializedName

data class EstimatedPrice(
    @SerializedName("SoC") val SoC:String,
    @SerializedName("amount") val amount : String,
    @SerializedName("duration") val duration: String,
    @SerializedName("kwh") val kwh: String,
    @SerializedName("estimatedBased") val estimatedBased : String

)
