/*
 * Wraps a single user id as a request value, with no default, so callers must supply it.
 */
package com.melnoto.evapp.features.review

data class RatingCheckRequestEntity(
    val userid: String
)
