/*
 * Gson parses this wallet list response, which carries a status list and the user and profile ids.
 */
package com.melnoto.evapp.features.paymentmethods.entity

import com.google.gson.annotations.SerializedName
import com.melnoto.evapp.apimodule.entity.StatusEntity

data class GetAllWalletsResponseEntity(
    @SerializedName("statusList")
    val statusList: List<StatusEntity>,
    @SerializedName("userId")
    val userId: String?,
    @SerializedName("profileId")
    val profileId: String?,
    @SerializedName("wallets")
    val Wallets: ArrayList<Wallets>?
)
