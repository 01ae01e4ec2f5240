/*
 * Holds the payload nested in OpelProcessResponseEntity. Gson fills it from JSON, matching each
 * field to the key named in its @SerializedName.
 */
package com.melnoto.evapp.features.paymentmethods.entity

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a key missing from the JSON leaves that field null and callers must
 * check before use. amount stays a String, and guest_login_url is the only field with a snake_case
 * key.
 */
data class OpelProcessPayload(
    @SerializedName("action")
    val action: String?,

    @SerializedName("clientId")
    val clientId: String?,

    @SerializedName("merchantId")
    val merchantId: String?,

    @SerializedName("merchantKeyId")
    val merchantKeyId: String?,

    @SerializedName("orderId")
    val orderId: String?,

    @SerializedName("signature")
    val signature: String?,

    @SerializedName("amount")
    val amount: String?,

    @SerializedName("guest_login_url")
    val guest_login_url: String?,

    @SerializedName("endUrls")
    val endUrls: List<String>?,

    @SerializedName("customerId")
    val customerId: String?,

    @SerializedName("customerMobile")
    val customerMobile: String?,

    @SerializedName("customerEmail")
    val customerEmail: String?,

    @SerializedName("orderDetails")
    val orderDetails: String?,

    @SerializedName("language")
    val language: String?,

    @SerializedName("environment")
    val environment: String?

)
