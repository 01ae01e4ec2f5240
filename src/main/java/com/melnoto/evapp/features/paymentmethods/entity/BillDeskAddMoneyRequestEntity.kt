/*
 * Request data for an add-money order; every field is required except isMobile, which defaults to
 * true when omitted.
 */
package com.melnoto.evapp.features.paymentmethods.entity

data class BillDeskAddMoneyRequestEntity(
    val orderId: String,
    val transactionAmount: String,
    val userid: String,
    val profileid: String,
    val profileType: String,
    val walletType: String,
    val isMobile: Boolean=true
)
