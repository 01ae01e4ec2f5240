/*
 * Pairs a tax value and tax type as strings, which Gson maps from keys of the same names.
 */
package com.melnoto.evapp.features.charger.entity.chargingsummaryentity

import com.google.gson.annotations.SerializedName

data class Tax(
    @SerializedName("taxValue")
    val taxValue: String,
    @SerializedName("taxType")
    val taxType: String
)
