/*
 * Carries three nullable string identifiers, and any of them may be null.
 */
package com.melnoto.evapp.features.charger.entity.chargingsummaryentity

data class SendEmailInvoiceRequestEntity(
    val userid: String?,
    val profileid: String?,
    val bookingId: String?,
)
