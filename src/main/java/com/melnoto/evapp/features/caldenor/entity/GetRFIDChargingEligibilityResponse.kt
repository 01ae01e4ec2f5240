/*
 * Gson-mapped result of an RFID charging eligibility check, carrying a PublicUsage string and the
 * returned status entities.
 */
package com.melnoto.evapp.features.caldenor.entity

import com.melnoto.evapp.apimodule.entity.StatusEntity

import com.google.gson.annotations.SerializedName

data class GetRFIDChargingEligibilityResponse(
    @SerializedName("PublicUsage")
    var PublicUsage:String?,
    @SerializedName("statusList")
    val statusList: List<StatusEntity>
)
