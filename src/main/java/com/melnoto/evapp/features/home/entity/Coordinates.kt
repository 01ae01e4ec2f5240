/*
 * Holds a location's latitude and longitude as strings, not numbers.
 */
package com.melnoto.evapp.features.home.entity

data class Coordinates(
    val latitude: String,
    val longitude: String
)
