/*
 * Groups connectors under one category label; both start empty by default.
 */
package com.melnoto.evapp.features.stationdetail.model

data class ConnectorGroup(
    var connectors: ArrayList<Connector> = ArrayList(),
    var category: String = "",
)
