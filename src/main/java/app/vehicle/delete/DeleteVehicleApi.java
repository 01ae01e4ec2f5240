package app.vehicle.delete;

import api.ApiCallback;

import com.melnoto.evapp.features.myvehicles.model.DeleteVehicleRequestEntity;

/**
 * 删除车辆api
 */
public interface DeleteVehicleApi {

    /**
     * 删除车辆
     */
    void deleteVehicle(DeleteVehicleRequestEntity reqEntity, ApiCallback callBack);
}
