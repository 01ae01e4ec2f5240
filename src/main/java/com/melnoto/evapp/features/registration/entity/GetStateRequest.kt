/*
 * Request body that carries a pin code for a state lookup; the pin code is empty by default.
 */
package com.melnoto.evapp.features.registration.entity

data class GetStateRequest(var pinCode : String ="")
