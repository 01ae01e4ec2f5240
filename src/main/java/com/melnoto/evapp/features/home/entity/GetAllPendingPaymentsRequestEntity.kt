/*
 * Names the profile and user whose pending payments are requested.
 */
package com.melnoto.evapp.features.home.entity

data class GetAllPendingPaymentsRequestEntity(
    val profileid: String,
    val userid: String
)
