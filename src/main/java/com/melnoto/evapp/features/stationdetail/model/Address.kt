/*
 * Holds a location's postal address and its coordinates; every field is required and non-null.
 */
package com.melnoto.evapp.features.stationdetail.model

data class Address(
    val addressLine1: String,
    val city: String,
    val coordinates: Coordinates,
    val country: String,
    val landmark: String,
    val location: String,
    val postalCode: String,
    val state: String,
    val addresLine2: String,
)
