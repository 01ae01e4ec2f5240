/*
 * Gson target for a vehicle fetch reply. It pairs the statusList of StatusEntity objects with the
 * vehicleList of VehicleEntity records. Both lists are stored as given and returned by reference,
 * so callers read the status entries next to the vehicles.
 */
package com.melnoto.evapp.features.myvehicles.entity;

import com.melnoto.evapp.apimodule.entity.StatusEntity;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class FetchVehicleResponseEntity {
    public FetchVehicleResponseEntity(List<StatusEntity> statusList, List<VehicleEntity> vehicleList) {
        this.statusList = statusList;
        this.vehicleList = vehicleList;
    }

    @SerializedName("statusList")
    private final List<StatusEntity> statusList;
    @SerializedName("vehicleList")
    private final List<VehicleEntity> vehicleList;

    public final List<StatusEntity> getStatusList() {
        return statusList;
    }

    public final List<VehicleEntity> getVehicleList() {
        return vehicleList;
    }
}
