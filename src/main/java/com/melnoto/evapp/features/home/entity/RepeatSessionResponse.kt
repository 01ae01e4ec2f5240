/*
 * Models the repeat-session reply: a status list plus optional AC and DC session summaries, each
 * field mapped from its JSON key through Gson SerializedName annotations.
 */
package com.melnoto.evapp.features.home.entity

import com.melnoto.evapp.apimodule.entity.StatusEntity
import com.google.gson.annotations.SerializedName

/**
 * Either ac or dc can be null when the reply carries no summary for that kind, so callers must
 * check both.
 */
data class RepeatSessionResponse(
    @field:SerializedName("statusList")
    val statusList: List<StatusEntity>,
    @field:SerializedName("ac")
    val ac: RepeatSession?,
    @field:SerializedName("dc")
    val dc: RepeatSession?
) {
    /**
     * Every value arrives as a String, even kwh and amount, so callers parse any numbers
     * themselves.
     */
    data class RepeatSession(
        @field:SerializedName("kwh")
        val kwh: String,
        @field:SerializedName("duration")
        val duration: String?,
        @field:SerializedName("amount")
        val amount: String,
        @field:SerializedName("estimatedBased")
        val estimatedBased: String?,
        @field:SerializedName("consumedUnits")
        val consumedUnits: String,
        @field:SerializedName("connectorType")
        val connectorType: String?,
        @field:SerializedName("chargePerUnits")
        val chargePerUnits: String?,
        @field:SerializedName("sessionIdentifierType")
        val sessionIdentifierType: String?
    )
}
