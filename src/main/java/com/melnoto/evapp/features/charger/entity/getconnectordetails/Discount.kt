/*
 * Immutable holder of discount values, all nullable strings, including the percentage, with no
 * serialization annotations.
 */
package com.melnoto.evapp.features.charger.entity.getconnectordetails

data class Discount(
    val discountPercentage: String?,
    val componentId: String?,
    val trasAction: String?,
    val prodId: String?,
    val type: String?,
    val prodType: String?
) {
}
