package com.melnoto.evapp.features.registration.vehicleinfo.model

import java.util.ArrayList
import s6.b_2

/**
 * Here id is a String, while Make.id is an Int.
 */
data class Model(
    @b_2("value")
    val name: String,
    @b_2("connectors")
    val connectorTypeList: ArrayList<ConnectorType>,
    @b_2("id")
    val id: String,
)
