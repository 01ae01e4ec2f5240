/*
 * Request body that pairs a user id with a new password.
 */
package com.melnoto.evapp.features.registration.entity

data class UpdatePasswordRequestEntity(val userid : String, val password : String)
