/*
 * Gson model for one vehicle model: JSON "value" becomes name and "connectors" the connector list,
 * with a string id.
 */
package com.melnoto.evapp.features.registration.vehicleinfo.model

import java.util.ArrayList
import com.google.gson.annotations.SerializedName

data class Model(
    @SerializedName("value")
    val name: String,
    @SerializedName("connectors")
    val connectorTypeList: ArrayList<ConnectorType>,
    @SerializedName("id")
    val id: String,
)
