/*
 * Balance request body; Gson writes userid and profileid in lower case, matching the Kotlin
 * property names exactly.
 */
package com.melnoto.evapp.features.paymentmethods.entity

import com.google.gson.annotations.SerializedName

data class PaytmGetBalanceRequestEntity(

    @SerializedName("userid")
    val userid: String,

    @SerializedName("profileid")
    val profileid: String,

    @SerializedName("profileType")
    val profileType: String,

    @SerializedName("walletType")
    val walletType: String
    )
