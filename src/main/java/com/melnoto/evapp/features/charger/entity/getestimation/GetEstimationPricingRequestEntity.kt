/*
 * Bundles inputs for an estimation pricing request as strings, apart from the group list and a
 * nullable, mutable taxable flag.
 */
package com.melnoto.evapp.features.charger.entity.getestimation

import com.google.gson.annotations.SerializedName

data class GetEstimationPricingRequestEntity(
    val amount: String,
    val connectorId: String,
    val connectorsPowerType: String,
    val duration: String,
    val evseId: String,
    val kwh: String,
    val userid: String,
    val profileType: String,
    @SerializedName("userGroupList") val userGroup: ArrayList<String>,
    val profileid: String,
    val soc: String,
    val allowanceId : String,
    val discountId : String,
    var isTaxable:String?
)
