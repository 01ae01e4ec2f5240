/*
 * Plain address fields without annotations, so Gson uses the property names as keys.
 */
package com.melnoto.evapp.features.home.entity

data class Address(
    val address1: String,
    val city: String,
    val landmark: String,
    val pin_code: String,
    val state: String
)
