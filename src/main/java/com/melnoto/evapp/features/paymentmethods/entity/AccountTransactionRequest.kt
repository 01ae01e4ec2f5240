package com.melnoto.evapp.features.paymentmethods.entity

import annotations.JsonField

/**
 * Every field defaults to an empty string; pageSize and pageNo have no JsonField annotation.
 */
data class AccountTransactionRequest(
    @JsonField("noOfMonths")
    var noOfMonths: String? = "",

    @JsonField("profileid")
    var profileid: String? = "",

    @JsonField("profileType")
    var profileType: String? = "",

    @JsonField("userid")
    var userid: String? = "",

    @JsonField("walletId")
    var walletId: String? = "",

    var pageSize: String?="",
    var pageNo:String?=""

)
