/*
 * Holds one location's image payload as Gson maps it: the location code, an image list and the
 * evseCount value.
 */
package com.melnoto.evapp.features.stationdetail.model

import com.google.gson.annotations.SerializedName

data class StationDetailImage(
        @SerializedName("locationCode")val locationCode : String,
        @SerializedName("images")val images : List<StationDetailImageList>?,
        @SerializedName("evseCount")val evseCount : Int
)
