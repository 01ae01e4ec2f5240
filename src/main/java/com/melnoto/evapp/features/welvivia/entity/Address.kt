/*
 * Carries an address decoded by Gson, with each key mapped onto the property of the same name.
 * Only addressLine2 may be null; every other field is typed non-null.
 */
package com.melnoto.evapp.features.welvivia.entity

import com.google.gson.annotations.SerializedName

data class Address(
    @SerializedName("country")
    val country: String,
    @SerializedName("city")
    val city: String,
    @SerializedName("postalCode")
    val postalCode: String,
    @SerializedName("addressLine1")
    val addressLine1: String,
    @SerializedName("location")
    val location: String,
    @SerializedName("state")
    val state: String,
    @SerializedName("landmark")
    val landmark: String,
    @SerializedName("addressLine2")
    val addressLine2: String?
)
