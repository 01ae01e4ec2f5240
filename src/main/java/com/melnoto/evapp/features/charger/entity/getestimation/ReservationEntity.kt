/*
 * Carries a reservation estimate as JSON-mapped data: each key is bound by @SerializedName to a
 * mutable, nullable property, and the price details nest into EstimatedPrice and HybridPriceSplit
 * objects.
 */
package com.melnoto.evapp.features.charger.entity.getestimation

import com.google.gson.annotations.SerializedName

/**
 * Amounts, energy, duration and flags such as isTaxable are held as strings, so callers must
 * handle null and parse them before doing arithmetic.
 */
data class ReservationEntity(
    @SerializedName("evseId")
    var evseId: String?,
    @SerializedName("amount")
    var amount: String?,
    @SerializedName("connectorId")
    var connectorId: String?,
    @SerializedName("kwh")
    var kwh: String?,
    @SerializedName("SoC")
    var SoC: String?,
    @SerializedName("duration")
    var duration: String?,
    @SerializedName("profileId")
    var profileId: String?,
    @SerializedName("ratePlanType")
    var ratePlanType: String?,
    @SerializedName("estimatedPrice")
    var estimatedPrice: EstimatedPrice?,
    @SerializedName("hybridPriceSplit")
    var hybridPriceSplit: HybridPriceSplit?,
    @SerializedName("isTaxable")
    var isTaxable: String?,
    @SerializedName("userGroupList")
    var userGroupList: List<String>?,
    @SerializedName("type")
    var type: String?
)
