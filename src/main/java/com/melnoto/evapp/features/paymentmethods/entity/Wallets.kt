package com.melnoto.evapp.features.paymentmethods.entity

import com.google.gson.annotations.SerializedName

/**
 * A Class to represent Wallet
 */
data class Wallets(
    @SerializedName("walletId") val walletId: String?,
    @SerializedName("walletBalance") var walletBalance: String?,
    @SerializedName("isDefault") var isDefault: Boolean?,
    @SerializedName("phone") var phone: String? = "",
    @SerializedName("profileType") var profileType: String?,
    @SerializedName("profileId") var profileId: String? = "",
    @SerializedName("isChargeable") var isChargeable: Boolean?,
    @SerializedName("isTaxable") var isTaxable: String?,

    //aPP USE
    @Transient var organizationName: String = "",
    var clmStatusDaily: String?,
    var clmStatusMonthly: String?,
    var organizationLogo: String? = "",
    var dailyLimit: String? = "",
    var eligibilityType: String? = "",
    var endDate: String? = "",

    ) {
}
