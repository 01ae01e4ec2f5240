/*
 * Holds a guest user's email address and message text for a help request.
 */
package com.melnoto.evapp.features.help.entity

data class SendEmailGuestUserRequestEntity(
    val emailContent:String,
    val email:String
)
