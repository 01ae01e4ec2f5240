/*
 * Carries an estimated amount with and without tax, plus its tax split.
 */
package com.melnoto.evapp.features.charger.entity.getestimation

data class EstimatedPrice(
    val amtExclTax: String,
    val amtIncTax: String,
    val taxSplitList: List<TaxSplit>
)
