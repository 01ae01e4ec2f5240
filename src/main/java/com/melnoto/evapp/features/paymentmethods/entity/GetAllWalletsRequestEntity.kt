/*
 * Identifies the user, profile, profile type and device when requesting wallets.
 */
package com.melnoto.evapp.features.paymentmethods.entity

data class GetAllWalletsRequestEntity(
    val userid: String?,
    val profileid: String?,
    val profiletype: String?,
    val deviceId: String?
)
