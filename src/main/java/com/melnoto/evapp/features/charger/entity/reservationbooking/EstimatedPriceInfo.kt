/*
 * Holds a charging price estimate in which every value is a nullable string.
 */
package com.melnoto.evapp.features.charger.entity.reservationbooking

import com.google.gson.annotations.SerializedName

/**
 * Gson fills each field by its serialized name, so the JSON key SoC lands in Soc, and an absent
 * key leaves its field null.
 */
data class EstimatedPriceInfo(
    @SerializedName("kwh") val kwh: String?,
    @SerializedName("duration") val duration: String?,
    @SerializedName("amount") val amount: String?,
    @SerializedName("SoC") val Soc: String?,
    @SerializedName("isTaxable") val isTaxable: String?,
    @SerializedName("estimatedBased") val estimatedBased: String?,
)
