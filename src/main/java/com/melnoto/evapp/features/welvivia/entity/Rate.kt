package com.melnoto.evapp.features.welvivia.entity

import com.google.gson.annotations.SerializedName

/**
 * Same fields and SerializedName keys as UnitPrice, yet a separate type.
 */
data class Rate(
    @SerializedName("unit")
    val unit: String,

    @SerializedName("price")
    val price: Double,

    @SerializedName("type")
    val type: String
)
