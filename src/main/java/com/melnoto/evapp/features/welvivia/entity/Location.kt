/*
 * Describes a charging location that Gson fills through SerializedName keys matching each property
 * name, nesting an Address and a list of Evses.
 */
package com.melnoto.evapp.features.welvivia.entity

import com.google.gson.annotations.SerializedName

/**
 * evseCount is a String stored apart from evses, so nothing here ties it to evses.size.
 */
data class Location(
    @SerializedName("locationDisplayText")
    val locationDisplayText: String,

    @SerializedName("address")
    val address: Address,

    @SerializedName("evses")
    val evses: ArrayList<Evses>,

    @SerializedName("name")
    val name: String,

    @SerializedName("evseCount")
    val evseCount: String,

    @SerializedName("locationCode")
    val locationCode: String,

    @SerializedName("type")
    val type: String,

    @SerializedName("status")
    val status: String
)
