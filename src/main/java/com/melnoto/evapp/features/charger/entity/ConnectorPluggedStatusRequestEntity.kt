/*
 * Gson request body carrying evseId, connectorId and userid as non-null strings under identical
 * JSON keys.
 */
package com.melnoto.evapp.features.charger.entity

import com.google.gson.annotations.SerializedName

data class ConnectorPluggedStatusRequestEntity(
    @field:SerializedName("evseId")
    val evseId: String,
    @field:SerializedName("connectorId")
    val connectorId: String,
    @field:SerializedName("userid")
    val userid: String
)
