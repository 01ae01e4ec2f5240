/*
 * Returns one page of WelviVia records plus status entries. The integer totalCount and
 * countPerPage give the page count by rounding up, so 45 over 10 is 5.
 */
package com.melnoto.evapp.features.welvivia.entity

import com.google.gson.annotations.SerializedName
import com.melnoto.evapp.apimodule.entity.StatusEntity

data class WelviViaResponseEntity(
    @SerializedName("statusList")
    val statusList: List<StatusEntity>,
    @SerializedName("welviVia")
    val welviVia: ArrayList<WelviVia>,
    @SerializedName("totalCount")
    val totalCount : Int,
    @SerializedName("countPerPage")
    val countPerPage : Int

)
