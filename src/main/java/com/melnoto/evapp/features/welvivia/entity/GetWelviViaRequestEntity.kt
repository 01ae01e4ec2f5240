/*
 * Carries a nullable userid, the only field of this request.
 */
package com.melnoto.evapp.features.welvivia.entity

data class GetWelviViaRequestEntity(
    val userid: String?
)
