package com.melnoto.evapp.features.caldenor.entity

import com.melnoto.evapp.apimodule.entity.StatusEntity

import json.JsonField

/**
 * PublicUsage can be reassigned and may be null; statusList is never null.
 */
data class GetRFIDChargingEligibilityResponse(
    @JsonField("PublicUsage")
    var PublicUsage:String?,
    @JsonField("statusList")
    val statusList: List<StatusEntity>
)
