/*
 * Holds server data for starting a payment: an action, a merchant key id, a signature payload with
 * its signature, an environment and a client id, all nullable.
 */
package com.melnoto.evapp.features.paymentmethods.entity

import com.google.gson.annotations.SerializedName

data class OpelInitiatePayload(
    @SerializedName("action")
    val action: String?,
    @SerializedName("merchantKeyId")
    val merchantKeyId: String?,
    @SerializedName("signaturePayload")
    val signaturePayload: String?,
    @SerializedName("signature")
    val signature: String?,
    @SerializedName("environment")
    val environment: String?,
    @SerializedName("clientId")
    val clientId: String?,
)
