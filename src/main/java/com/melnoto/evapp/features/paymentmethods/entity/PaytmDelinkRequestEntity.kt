/*
 * Request body naming the user and device to delink, serialized by Gson.
 */
package com.melnoto.evapp.features.paymentmethods.entity

import com.google.gson.annotations.SerializedName

data class PaytmDelinkRequestEntity(

    @SerializedName("userid")
    val userid: String,

    @SerializedName("deviceId")
    val deviceId: String
    )
