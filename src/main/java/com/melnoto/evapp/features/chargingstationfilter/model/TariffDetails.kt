/*
 * Holds one tariff option; only isSelected can change after construction.
 */
package com.melnoto.evapp.features.chargingstationfilter.model

data class TariffDetails (
    val tarrifDesc: String,
    val tarrifType: String,
    val tarrifCode: String,
    var isSelected: Boolean
)
