/*
 * Top-level reply of the image request: a status list next to a list whose entries each wrap one
 * location's image payload.
 */
package com.melnoto.evapp.features.stationdetail.model

import com.melnoto.evapp.apimodule.entity.StatusEntity
import com.google.gson.annotations.SerializedName

data class StationDetailImageResponseEntity(
        @SerializedName("statusList")val statusList : List<StatusEntity>,
        @SerializedName("response")val response :  List<StationDetailsImageDetails>
)
