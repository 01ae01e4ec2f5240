/*
 * Preferred location entry parsed by Gson, with three properties mapped from differently named
 * JSON keys.
 */
package com.melnoto.evapp.features.preferredlocationlist.model

import com.google.gson.annotations.SerializedName

data class PreferredLocation(
    @SerializedName("attrName")
    val locationName: String,
    val locationTye:Int,
    @SerializedName("userAttrValue")
    val locationAddress: String,
    @SerializedName("createdOn")
    val createdOn:String

)
