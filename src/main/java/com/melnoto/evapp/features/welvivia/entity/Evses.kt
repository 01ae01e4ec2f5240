package com.melnoto.evapp.features.welvivia.entity

import s6.b_2

/**
 * evseDisplayText alone has no b_2 key; connectorCount is stored apart from connectors.
 */
data class Evses(
    @b_2("evseCode")
    val evseCode: String,

    @b_2("connectors")
    val connectors: List<Connectors>,

    @b_2("userAuthentication")
    val userAuthentication: String,

    @b_2("connectorCount")
    val connectorCount: Int,

    @b_2("status")
    val status: String,

    val evseDisplayText: String
)
