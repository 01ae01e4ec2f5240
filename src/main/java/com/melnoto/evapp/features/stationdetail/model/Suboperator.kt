/*
 * Pairs a contact id with an ExtnAttribute for one sub-operator.
 */
package com.melnoto.evapp.features.stationdetail.model

data class Suboperator(
        val contactId: String,
        val extnAttribute: ExtnAttribute
)
