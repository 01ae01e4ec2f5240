/*
 * Holds one connector choice; only isSelected can change after construction.
 */
package com.melnoto.evapp.features.chargingstationfilter.model

data class Connector(
    val connectorImage: Int,
    val connectorType: String,
    var isSelected: Boolean,
    val acordc: String
)
