/*
 * Groups a list of RfidDetail records and serves as an element of GetRFIDResponseEntity.response.
 */
package com.melnoto.evapp.features.caldenor.entity

data class Response(
    val rfidDetails: List<RfidDetail>
)
