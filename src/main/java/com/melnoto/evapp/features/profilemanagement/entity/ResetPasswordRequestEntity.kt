/*
 * Request payload of user id, password and newPassword, none of which may be null.
 */
package com.melnoto.evapp.features.profilemanagement.entity

data class ResetPasswordRequestEntity (

        val userid : String,
        val password : String,
        val newPassword :String


)
