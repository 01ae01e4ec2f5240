package com.melnoto.evapp.features.welvivia.entity

import com.google.gson.annotations.SerializedName

/**
 * evseDisplayText alone has no SerializedName key; connectorCount is stored apart from connectors.
 */
data class Evses(
    @SerializedName("evseCode")
    val evseCode: String,

    @SerializedName("connectors")
    val connectors: List<Connectors>,

    @SerializedName("userAuthentication")
    val userAuthentication: String,

    @SerializedName("connectorCount")
    val connectorCount: Int,

    @SerializedName("status")
    val status: String,

    val evseDisplayText: String
)
