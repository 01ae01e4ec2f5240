/*
 * Request body for a signed-in user's help email; Gson writes emailContent under the key
 * emailBody.
 */
package com.melnoto.evapp.features.help.entity

import com.google.gson.annotations.SerializedName

data class SendEmailRequestEntity(
    @SerializedName("userid")
    val userid:String,
    @SerializedName("emailBody")
    val emailContent:String,
    @SerializedName("profileid")
    val profileid:String,

)
