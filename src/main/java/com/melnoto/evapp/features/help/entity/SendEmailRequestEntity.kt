package com.melnoto.evapp.features.help.entity

import s6.b_2

/**
 * Property emailContent is annotated emailBody, so renaming the property keeps that annotated
 * name.
 */
data class SendEmailRequestEntity(
    @b_2("userid")
    val userid:String,
    @b_2("emailBody")
    val emailContent:String,
    @b_2("profileid")
    val profileid:String,

)
