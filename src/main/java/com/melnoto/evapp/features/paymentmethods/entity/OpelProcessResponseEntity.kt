/*
 * Wraps a status list and an optional OpelProcessPayload. Because payload is nullable, a response
 * that carries only statuses still parses.
 */
package com.melnoto.evapp.features.paymentmethods.entity

import com.melnoto.evapp.apimodule.entity.StatusEntity
import com.google.gson.annotations.SerializedName

data class OpelProcessResponseEntity(

    @SerializedName("statusList")
    val statusList: List<StatusEntity>,


    @SerializedName("payload")
    val payload: OpelProcessPayload?

)
