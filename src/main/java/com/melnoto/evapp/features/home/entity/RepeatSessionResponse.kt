package com.melnoto.evapp.features.home.entity

import com.melnoto.evapp.apimodule.entity.StatusEntity
import json.JsonName

/**
 * Both ac and dc are nullable, so a response may carry either, both or neither; callers must check
 * each.
 */
data class RepeatSessionResponse(
    @field:JsonName("statusList")
    val statusList: List<StatusEntity>,
    @field:JsonName("ac")
    val ac: RepeatSession?,
    @field:JsonName("dc")
    val dc: RepeatSession?
) {
    /**
     * Quantities such as kwh and amount arrive as strings, so any arithmetic needs parsing first.
     */
    data class RepeatSession(
        @field:JsonName("kwh")
        val kwh: String,
        @field:JsonName("duration")
        val duration: String?,
        @field:JsonName("amount")
        val amount: String,
        @field:JsonName("estimatedBased")
        val estimatedBased: String?,
        @field:JsonName("consumedUnits")
        val consumedUnits: String,
        @field:JsonName("connectorType")
        val connectorType: String?,
        @field:JsonName("chargePerUnits")
        val chargePerUnits: String?,
        @field:JsonName("sessionIdentifierType")
        val sessionIdentifierType: String?
    )
}
