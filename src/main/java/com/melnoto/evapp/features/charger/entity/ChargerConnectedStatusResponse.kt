package com.melnoto.evapp.features.charger.entity

import com.melnoto.evapp.apimodule.entity.StatusEntity
import json.JsonField

data class ChargerConnectedStatusResponse(
    @field:JsonField("statusList")
    val statusList: List<StatusEntity>,
    @field:JsonField("connected")
    val connected: String
)
