/*
 * Holds the order id and user id that identify a BillDesk transaction for a status query.
 */
package com.melnoto.evapp.features.paymentmethods.entity

data class BillDeskTransactionStatusRequestEntity(
    val orderId: String,
    val userid: String
    )
