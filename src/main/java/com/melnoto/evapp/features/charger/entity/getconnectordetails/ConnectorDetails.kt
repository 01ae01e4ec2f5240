/*
 * Wraps a single Location, which is the only field this type has.
 */
package com.melnoto.evapp.features.charger.entity.getconnectordetails

data class ConnectorDetails(
    val location: Location
)
