/*
 * Login request; with no SerializedName annotations, the JSON keys follow the property names, such
 * as app_version.
 */
package com.melnoto.evapp.features.login.entity

data class LoginRequestEntity(
    val userid: String,
    val password: String,
    val app_version: String,
    val deviceToken: String?
)
