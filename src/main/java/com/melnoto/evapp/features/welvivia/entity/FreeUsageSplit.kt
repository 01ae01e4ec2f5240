/*
 * Holds a free-usage split in which only value is non-null, while charge and type may be null.
 */
package com.melnoto.evapp.features.welvivia.entity

data class FreeUsageSplit(
    val charge: String?,
    val type: String?,
    val value: String
)
