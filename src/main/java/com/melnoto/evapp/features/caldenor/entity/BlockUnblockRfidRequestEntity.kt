/*
 * Request fields setting an RFID's status for a profile, user and wallet, with a remark.
 */
package com.melnoto.evapp.features.caldenor.entity

data class BlockUnblockRfidRequestEntity(
    val profileid: String,
    val rfid: String,
    val rfidStatus: String,
    val userid: String,
    val remark:String,
    val walletId: String ,
    val walletProfileId: String

)
