/*
 * Describes one usage record, keeping every figure, such as kWh, money and session count, as a
 * string. Gson maps mixed-case keys like DiscountAvailed and Day onto camel-case properties, and
 * day defaults to an empty string when a Kotlin constructor call omits it.
 */
package com.melnoto.evapp.features.usage.entity

import com.google.gson.annotations.SerializedName

data class UsageDetail(
    @SerializedName("consumedKWH")
    var consumedKWH: String?,
    @SerializedName("DiscountAvailed")
    var discountAvailed: String?,
    @SerializedName("moneySpent")
    var moneySpent: String?,
    @SerializedName("NoOfChargingSession")
    var noOfChargingSession: String?,
    @SerializedName("OrganizationName")
    var organizationName: String?,
    @SerializedName("profileId")
    var profileId: String?,
    @SerializedName("time")
    var time: String?,
    @SerializedName("userId")
    var userId: String?,
    @SerializedName ("Day")
    var day: String? = "")
