/*
 * Parsed delink reply: a list of status entries plus a single status string.
 */
package com.melnoto.evapp.features.paymentmethods.entity

import com.google.gson.annotations.SerializedName
import com.melnoto.evapp.apimodule.entity.StatusEntity

data class PaytmDelinkResponseEntity(

    @SerializedName("statusList")
    val statusList: List<StatusEntity>,

    @SerializedName("status")
    val status: String
)
