/*
 * Holds a latitude and longitude pair, both stored as strings.
 */
package com.melnoto.evapp.features.stationdetail.model

data class Coordinates(
    val latitude: String="",
    val longitude : String
)
