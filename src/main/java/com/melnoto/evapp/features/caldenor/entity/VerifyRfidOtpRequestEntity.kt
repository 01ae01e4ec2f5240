/*
 * Carries an OTP check for an RFID; only the last three fields accept null.
 */
package com.melnoto.evapp.features.caldenor.entity

data class VerifyRfidOtpRequestEntity (
    val otp: String,
    val profileid: String,
    val rfid: String,
    val userid: String,
    val profileType : String?,
    val walletId : String?,
    val walletProfileId : String?)
