/*
 * Gson writes these four non-null String fields, amount included, under their @SerializedName keys
 * as a JSON request body.
 */
package com.melnoto.evapp.features.paymentmethods.entity

import com.google.gson.annotations.SerializedName

data class OpelProcessRequestEntity(
    @SerializedName("userid")
    val userid: String,

    @SerializedName("profileid")
    val profileid: String,

    @SerializedName("amount")
    val amount: String,

    @SerializedName("platformType")
    val platformType: String

)
