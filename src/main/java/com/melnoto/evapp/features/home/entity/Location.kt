/*
 * A charger with its connectors; charger_name may be omitted and then defaults to empty.
 */
package com.melnoto.evapp.features.home.entity

data class Location(
    var charger_code: String,
    var charger_name: String = "",
    var charger_status: String,
    var connectors: List<Connector>,
)
