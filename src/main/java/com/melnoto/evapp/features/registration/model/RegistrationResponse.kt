package com.melnoto.evapp.features.registration.model

import com.melnoto.evapp.apimodule.entity.StatusEntity
import json.JsonName

data class RegistrationResponse (

        @field:JsonName("statusList")
    var statusList  : List<StatusEntity>,
    @field:JsonName("otp")
        var otp: String

)
