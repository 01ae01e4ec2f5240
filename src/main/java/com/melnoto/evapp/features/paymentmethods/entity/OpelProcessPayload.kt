package com.melnoto.evapp.features.paymentmethods.entity

import json.JsonName

/**
 * Every field is nullable, so callers must check each value before use. The amount is text rather
 * than a number, and guest_login_url keeps its snake_case key.
 */
data class OpelProcessPayload(
    @JsonName("action")
    val action: String?,

    @JsonName("clientId")
    val clientId: String?,

    @JsonName("merchantId")
    val merchantId: String?,

    @JsonName("merchantKeyId")
    val merchantKeyId: String?,

    @JsonName("orderId")
    val orderId: String?,

    @JsonName("signature")
    val signature: String?,

    @JsonName("amount")
    val amount: String?,

    @JsonName("guest_login_url")
    val guest_login_url: String?,

    @JsonName("endUrls")
    val endUrls: List<String>?,

    @JsonName("customerId")
    val customerId: String?,

    @JsonName("customerMobile")
    val customerMobile: String?,

    @JsonName("customerEmail")
    val customerEmail: String?,

    @JsonName("orderDetails")
    val orderDetails: String?,

    @JsonName("language")
    val language: String?,

    @JsonName("environment")
    val environment: String?

)
