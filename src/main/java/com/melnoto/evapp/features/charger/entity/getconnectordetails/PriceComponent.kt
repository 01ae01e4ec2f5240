package com.melnoto.evapp.features.charger.entity.getconnectordetails

import s6.b_2

/**
 * Fields default to false or empty but stay nullable, so check null.
 */
data class PriceComponent(
    @b_2("isAncher")
    var isAncher: Boolean? = false,
    @b_2("isFree")
    var isFree: Boolean? = false,
    @b_2("tariffCode")
    var tariffCode: String? = "",
    @b_2("tariffDetails")
    var tariffDetails: List<TariffDetail>? = listOf()
) {
}
