/*
 * Maps unit, price and type from matching Gson keys, with price read as a Double and the others as
 * Strings.
 */
package com.melnoto.evapp.features.welvivia.entity

import com.google.gson.annotations.SerializedName

data class UnitPrice(
    @SerializedName("unit")
    val unit: String,

    @SerializedName("price")
    val price: Double,

    @SerializedName("type")
    val type: String
)
