package com.melnoto.evapp.apimodule.entity

import com.google.gson.annotations.SerializedName

/**
 * The common reply of every backend service: a status list and nothing else the caller needs.
 * Success means statusList[0].statusCode == "0000".
 */
data class ResponseEntity(
    @SerializedName("statusList")
    val statusList: List<StatusEntity>?
)
