/*
 * Holds a place's id, coordinates string and address parts, all defaulting to empty strings.
 */
package com.melnoto.evapp.features.preferredlocationlist.model

data class LocationInfo(val placeId: String = "",var latlng: String="",
                        var pinCode: String="", var city: String="",
                        var state: String="", var name: String = "", var parentName: String="")
