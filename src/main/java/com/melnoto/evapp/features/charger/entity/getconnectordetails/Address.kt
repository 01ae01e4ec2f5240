/*
 * Holds eight string address fields, from country down to landmark, and none of them is nullable.
 */
package com.melnoto.evapp.features.charger.entity.getconnectordetails

data class Address(
    val country: String,
    val city: String,
    val postalCode: String,
    val addressLine1: String,
    val addressLine2: String,
    val location: String,
    val state: String,
    val landmark: String
)
