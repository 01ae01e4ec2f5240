package com.melnoto.evapp.features.registration.vehicleinfo.entity

import com.google.gson.annotations.SerializedName
import com.melnoto.evapp.apimodule.entity.StatusEntity
import com.melnoto.evapp.features.registration.vehicleinfo.model.MakeAndModel

/**
 * Reply of FETCH_MAKE_MODEL: the makes, each with its models and their connector types.
 */
data class MakeModelResponseEntity(
    @SerializedName("statusList")
    val statusList: List<StatusEntity>?,
    @SerializedName("makeModelList")
    val makeModelList: List<MakeAndModel>
)
