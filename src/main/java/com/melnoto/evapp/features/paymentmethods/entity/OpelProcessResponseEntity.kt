package com.melnoto.evapp.features.paymentmethods.entity

import com.melnoto.evapp.apimodule.entity.StatusEntity
import json.JsonName

/**
 * statusList is never null, but payload may be, so check it before reading it.
 */
data class OpelProcessResponseEntity(

    @JsonName("statusList")
    val statusList: List<StatusEntity>,


    @JsonName("payload")
    val payload: OpelProcessPayload?

)
