/*
 * Gson model of the BillDesk add-money reply, whose checkoutUrl is read from the
 * addMoneyCheckoutUrl key.
 */
package com.melnoto.evapp.features.paymentmethods.entity

import com.google.gson.annotations.SerializedName
import com.melnoto.evapp.apimodule.entity.StatusEntity

/**
 * Gson skips the transient orderId when reading JSON, so it is declared var and can only be filled
 * in afterward.
 */
data class BillDeskAddMoneyResponseEntity(
    @field:SerializedName("statusList")
    val statusList: List<StatusEntity>,
    @field:SerializedName("addMoneyCheckoutUrl")
    val checkoutUrl: String,
    @Transient
    var orderId: String
)
