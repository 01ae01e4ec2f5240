/*
 * Holds one RFID card record. Every field is nullable, so callers must handle values that are
 * absent from the payload.
 */
package com.melnoto.evapp.features.caldenor.entity

data class RfidDetail(
    val expiryDate: String?,
    val manufactureId: String?,
    val rfid: String?,
    val status: String?,
    @Transient
    public var organizationName: String?,
    val remark: String?,
    val walletId: String?,
    val profileType:String?,
    val profileId:String?,
    val estimatedUnit:Double?
)
