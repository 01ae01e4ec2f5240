package com.melnoto.evapp.features.paymentmethods.entity

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to an empty string; pageSize and pageNo have no SerializedName annotation.
 */
data class AccountTransactionRequest(
    @SerializedName("noOfMonths")
    var noOfMonths: String? = "",

    @SerializedName("profileid")
    var profileid: String? = "",

    @SerializedName("profileType")
    var profileType: String? = "",

    @SerializedName("userid")
    var userid: String? = "",

    @SerializedName("walletId")
    var walletId: String? = "",

    var pageSize: String?="",
    var pageNo:String?=""

)
