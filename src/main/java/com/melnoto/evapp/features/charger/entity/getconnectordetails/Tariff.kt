package com.melnoto.evapp.features.charger.entity.getconnectordetails

import s6.b_2

/**
 * tariffDetails is a non-null list of TarrifDetails, not TariffDetail, while discount may be null.
 */
data class Tariff(
    val tariffId:String?,
    val type:String?,
    val priceComponent: PriceComponent?,
    val tariffDetails: List<TarrifDetails>,
    var discount: List<DiscountItem>? = arrayListOf(),
    @b_2("prodId")
    val prodId: String? = "",
    @b_2("prodType")
    val prodType: String? = "",
    @b_2("tariffLabel")
    var tariffLabel: String? = "",
    @b_2("trasAction")
    val trasAction: String? = "",
)
{
}
