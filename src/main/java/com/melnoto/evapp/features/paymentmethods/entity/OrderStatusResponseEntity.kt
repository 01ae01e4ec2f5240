/*
 * Without @SerializedName, Gson by default matches JSON keys to these property names exactly.
 * Every value except statusList is a nullable String.
 */
package com.melnoto.evapp.features.paymentmethods.entity

import com.melnoto.evapp.apimodule.entity.StatusEntity

data class OrderStatusResponseEntity(
    val statusList: List<StatusEntity>,
    val orderId: String?,
    val amount: String?,
    val status: String?,
    val respCode: String?,
    val isAlertRequired: String?,
    val failureCount: String?
)
