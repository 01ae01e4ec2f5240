/*
 * Groups a booking's negative balance entries with its status list, wallet and payment status.
 */
package com.melnoto.evapp.features.home.entity

import com.melnoto.evapp.apimodule.entity.StatusEntity

data class GetPendingPaymentsResponseEntity(
    val bookingId: String,
    val negativeBalance: List<NegativeBalance>,
    val statusList: List<StatusEntity>,
    var wallet: String,
    var paymentStatus: String,
)
