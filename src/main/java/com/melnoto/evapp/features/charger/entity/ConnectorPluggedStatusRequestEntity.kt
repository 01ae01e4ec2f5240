package com.melnoto.evapp.features.charger.entity

import json.JsonField

/**
 * Key is lowercase "userid"; evseId and connectorId are sent as Strings.
 */
data class ConnectorPluggedStatusRequestEntity(
    @field:JsonField("evseId")
    val evseId: String,
    @field:JsonField("connectorId")
    val connectorId: String,
    @field:JsonField("userid")
    val userid: String
)
