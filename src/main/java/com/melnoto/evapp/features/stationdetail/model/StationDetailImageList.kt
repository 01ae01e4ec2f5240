/*
 * One image document as Gson reads it, with its name, its content type and the image content
 * carried as a string in data.
 */
package com.melnoto.evapp.features.stationdetail.model

import com.google.gson.annotations.SerializedName

data class StationDetailImageList(
        @SerializedName("documentName")val documentName : String,
        @SerializedName("documentContentType")val documentContentType : String,
        @SerializedName("data")val data : String
)
