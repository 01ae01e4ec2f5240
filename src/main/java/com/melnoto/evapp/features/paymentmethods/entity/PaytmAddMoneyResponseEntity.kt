/*
 * Holds the parsed reply to an add-money request: status entries, an order id, a callback URL and
 * an HTML string, mapped by Gson.
 */
package com.melnoto.evapp.features.paymentmethods.entity

import com.google.gson.annotations.SerializedName
import com.melnoto.evapp.apimodule.entity.StatusEntity

data class PaytmAddMoneyResponseEntity(
    @SerializedName("statusList")
    val statusList: List<StatusEntity>,

    @SerializedName("orderId")
    val orderId: String,

    @SerializedName("callBackUrl")
    val callBackUrl: String,

    @SerializedName("html")
    val html: String
    )
