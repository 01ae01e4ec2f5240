/*
 * Pairs an amenity's name with a numeric id; both fields are mutable.
 */
package com.melnoto.evapp.features.stationdetail.model

data class Amenity(
    var name: String,
    var id: Int
)
