/*
 * Result of an RFID lookup that pairs the RfidDetail groups with the returned status entities.
 */
package com.melnoto.evapp.features.caldenor.entity

import com.melnoto.evapp.apimodule.entity.StatusEntity

data class GetRFIDResponseEntity(
    val response: List<Response>,
    val statusList: List<StatusEntity>
)
