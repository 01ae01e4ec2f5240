/*
 * Describes one connector with its rates. The transient charger_code is left out when transient
 * fields are skipped, as Gson does by default.
 */
package com.melnoto.evapp.features.home.entity

data class Connector(
    val connector_code: String,
    val rate: List<Rate>?,
    val connector_standard: String,
    val connector_status: String,
    val connector_type: String,
    var charger_name: String? = "",
    @Transient
    var charger_code: String = ""
)
