/*
 * Wrapper whose location key holds the image payload for one entry of the image reply.
 */
package com.melnoto.evapp.features.stationdetail.model

import com.google.gson.annotations.SerializedName

data class StationDetailsImageDetails(
        @SerializedName("location")val location : StationDetailImage
)
