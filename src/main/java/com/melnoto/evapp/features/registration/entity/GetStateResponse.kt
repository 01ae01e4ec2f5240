/*
 * Gson model of a response that holds address records and a status list. Each field reads the JSON
 * key named in its @SerializedName. Every field is nullable but has a non-null default, so absent
 * keys keep the default, while an explicit JSON null still arrives as null.
 */
package com.melnoto.evapp.features.registration.entity

import com.melnoto.evapp.apimodule.entity.StatusEntity
import com.google.gson.annotations.SerializedName

data class GetStateResponse(
    @SerializedName("address")
    var address: List<Address?>? = listOf(),
    @SerializedName("statusList")
    var statusList: List<StatusEntity?>? = listOf()) {
    /**
     * installationGroup, pincodeList and serviceGroup are typed Any, so Gson fills them with
     * whatever the JSON holds, such as maps, lists, strings or numbers.
     */
    data class Address(
        @SerializedName("address")
        var address: String? = "",
        @SerializedName("addressUserGrpSeq")
        var addressUserGrpSeq: Int? = 0,
        @SerializedName("buId")
        var buId: String? = "",
        @SerializedName("city")
        var city: String? = "",
        @SerializedName("gstNo")
        var gstNo: String? = "",
        @SerializedName("installationGroup")
        var installationGroup: Any? = Any(),
        @SerializedName("opId")
        var opId: String? = "",
        @SerializedName("pageNo")
        var pageNo: Int? = 0,
        @SerializedName("pageSize")
        var pageSize: Int? = 0,
        @SerializedName("pincode")
        var pincode: String? = "",
        @SerializedName("pincodeList")
        var pincodeList: Any? = Any(),
        @SerializedName("serviceGroup")
        var serviceGroup: Any? = Any(),
        @SerializedName("state")
        var state: String? = ""
    )
}
