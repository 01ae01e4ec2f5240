/*
 * Gson-mapped registration reply that carries a list of status entries and an otp string read from
 * the JSON fields.
 */
package com.melnoto.evapp.features.registration.model

import com.melnoto.evapp.apimodule.entity.StatusEntity
import com.google.gson.annotations.SerializedName

data class RegistrationResponse (

        @field:SerializedName("statusList")
    var statusList  : List<StatusEntity>,
    @field:SerializedName("otp")
        var otp: String

)
