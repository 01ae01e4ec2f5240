/*
 * Gson model of a balance-check body, reading the two flags as booleans and the deficit as a
 * Double.
 */
package com.melnoto.evapp.features.paymentmethods.entity

import com.google.gson.annotations.SerializedName

data class PaytmCheckBalanceBody(

    @SerializedName("fundsSufficient")
    val fundsSufficient: Boolean,

    @SerializedName("addMoneyAllowed")
    val addMoneyAllowed: Boolean,

    @SerializedName("deficitAmount")
    val deficitAmount: Double
)
