/*
 * Gson-mapped request body that reports a failed transaction: error text, failure count, order ID,
 * and the user's profile type and IDs.
 */
package com.melnoto.evapp.features.paymentmethods.entity

import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable String, including failureCount, so the caller supplies any number
 * already formatted as text.
 */
data class SendTransactionFailureAlertRequest(
    @SerializedName("errorDesc")
    var errorDesc: String?,

    @SerializedName("failureCount")
    var failureCount: String?,

    @SerializedName("orderId")
    var orderId: String?,

    @SerializedName("profileType")
    var profileType: String?,

    @SerializedName("profileid")
    var profileid: String?,

    @SerializedName("userid")
    var userid: String?
)
