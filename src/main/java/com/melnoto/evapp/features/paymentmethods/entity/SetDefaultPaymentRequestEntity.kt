/*
 * Request data naming the payment method and wallet profile to set as default for a user profile.
 */
package com.melnoto.evapp.features.paymentmethods.entity

data class SetDefaultPaymentRequestEntity(
    val userid:String?,
    val profileid:String?,
    val profileType:String?,
    val paymentMethodId:String?,
    val walletProfileId:String?
)
