/*
 * Wraps one immutable user id as the body of a request.
 */
package com.melnoto.evapp.features.login.entity

data class requestOtpRequestEntity(val userid : String)
