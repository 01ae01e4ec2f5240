/*
 * Carries profile and user identifiers, each of which may be null.
 */
package com.melnoto.evapp.features.chargingstationfilter.model

data class GetDiscountEntity(
    val profileid: String?,
    val profileType: String?,
    val userid: String?
)
