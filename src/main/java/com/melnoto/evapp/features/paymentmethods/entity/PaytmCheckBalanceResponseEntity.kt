/*
 * Parsed balance-check reply; unlike PaytmCheckBalanceBody, the flags and deficit are strings that
 * callers must convert.
 */
package com.melnoto.evapp.features.paymentmethods.entity

import com.google.gson.annotations.SerializedName
import com.melnoto.evapp.apimodule.entity.StatusEntity

data class PaytmCheckBalanceResponseEntity(
    @SerializedName("statusList")
    val statusList: List<StatusEntity>,

    @SerializedName("fundsSufficient")
    var fundsSufficient: String,

    @SerializedName("addMoneyAllowed")
    var addMoneyAllowed: String,

    @SerializedName("deficitAmount")
    val deficitAmount: String
)
