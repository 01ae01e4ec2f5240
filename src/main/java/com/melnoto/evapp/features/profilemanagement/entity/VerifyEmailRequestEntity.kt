/*
 * Holds three nullable strings, so a request can be built with any of them unset.
 */
package com.melnoto.evapp.features.profilemanagement.entity

data class VerifyEmailRequestEntity(
    val userid: String?,
    val profileid: String?,
    val profileType: String?
)
