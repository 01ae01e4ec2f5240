/*
 * Request with a user, a profile and a profile type for generating an RFID OTP. Every field is
 * non-null and can be reassigned.
 */
package com.melnoto.evapp.features.caldenor.entity

data class RFIDotpGenerateRequestEntity(
    var userid:String,
    var profileid:String,
    var profileType:String
)
