/*
 * Pairs a read-only status list with a mutable ArrayList of TariffDetails.
 */
package com.melnoto.evapp.features.chargingstationfilter.model

import com.melnoto.evapp.apimodule.entity.StatusEntity

data class GetFilterDiscountResponseEntity (
    val statusList: List<StatusEntity>,
    val tariffDetails: ArrayList<TariffDetails>
)
