/*
 * Pairs an optional evseCode with a mutable java.util.ArrayList of connectors for bulk estimation.
 */
package com.melnoto.evapp.features.charger.entity.getconnectordetails

import java.util.ArrayList

data class EvseForBulkEstimation(
    var evseCode: String?,
    var connectors: ArrayList<ConnectorForBulkEstimation>
) {
}
