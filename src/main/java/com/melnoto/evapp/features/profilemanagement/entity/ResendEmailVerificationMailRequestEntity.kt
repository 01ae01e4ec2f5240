/*
 * Request payload carrying only a user id, which may be null.
 */
package com.melnoto.evapp.features.profilemanagement.entity

data class ResendEmailVerificationMailRequestEntity (

        val userId : String?
)
