/*
 * Request body with user, profile and platform type, all three required non-null strings.
 */
package com.melnoto.evapp.features.paymentmethods.entity

import com.google.gson.annotations.SerializedName

data class OpelPaymentRequestEntity(
    @SerializedName("userid")
    val userid: String,
    @SerializedName("profileid")
    val profileid: String,
    @SerializedName("platformType")
    val platformType: String,
)
