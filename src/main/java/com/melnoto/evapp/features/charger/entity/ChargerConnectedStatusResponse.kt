/*
 * Gson-mapped response pairing a list of StatusEntity records with a connected value held as a
 * string.
 */
package com.melnoto.evapp.features.charger.entity

import com.melnoto.evapp.apimodule.entity.StatusEntity
import com.google.gson.annotations.SerializedName

data class ChargerConnectedStatusResponse(
    @field:SerializedName("statusList")
    val statusList: List<StatusEntity>,
    @field:SerializedName("connected")
    val connected: String
)
