/*
 * Carries the fields of a request tying an RFID to a wallet; Gson maps each nullable property to
 * the JSON key in its annotation.
 */
package com.melnoto.evapp.features.caldenor.entity

import com.google.gson.annotations.SerializedName

data class UpdateRFIDWalletRequest(
    @SerializedName("profileType") var profileType: String?,
    @SerializedName("profileid") var profileid: String?,
    @SerializedName("rfid") var rfid: String?,
    @SerializedName("userid") var userid: String?,
    @SerializedName("walletId") var walletId: String?,
    @SerializedName("estimatedUnit") var estimatedUnit: Int?
)
