/*
 * Pairs a reservation result with the status list returned alongside it.
 */
package com.melnoto.evapp.features.charger.entity.getestimation

import com.melnoto.evapp.apimodule.entity.StatusEntity

data class EstimationPricingResponseEntity(
    val reservation: ReservationEntity,
    val statusList: List<StatusEntity>
)
