/*
 * Holds lines of direction text along with their language.
 */
package com.melnoto.evapp.features.stationdetail.model

data class Directions(
    val language : String,
    val text : List<String>,
)
