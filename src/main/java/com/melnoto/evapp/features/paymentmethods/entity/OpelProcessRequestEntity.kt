package com.melnoto.evapp.features.paymentmethods.entity

import json.JsonName

/**
 * All four fields are required, and the amount is sent as text.
 */
data class OpelProcessRequestEntity(
    @JsonName("userid")
    val userid: String,

    @JsonName("profileid")
    val profileid: String,

    @JsonName("amount")
    val amount: String,

    @JsonName("platformType")
    val platformType: String

)
