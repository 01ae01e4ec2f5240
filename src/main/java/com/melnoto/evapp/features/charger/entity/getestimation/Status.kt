/*
 * Holds a status code, description and type as three non-null strings.
 */
package com.melnoto.evapp.features.charger.entity.getestimation

data class Status(
    val statusCode: String,
    val statusDescription: String,
    val statusType: String
)
