package app.vehicle.delete;

import api.ApiResponseHandler;
import api.ApiService;
import api.RequestIdGenerator;

import com.melnoto.evapp.apimodule.entity.ResponseEntity;
import com.melnoto.evapp.features.myvehicles.model.DeleteVehicleRequestEntity;

import network.ApiCall;
import network.ApiCallback;

import q.d_2;

import retrofit2.Response;

/**
 * deleteVehicle is asynchronous. It returns once the call is enqueued, and callBack receives the
 * outcome later.
 */
public final class DeleteVehicleRepository extends ApiResponseHandler implements DeleteVehicleApi {
    public final ApiService apiService;
    public DeleteVehicleRepository(ApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void deleteVehicle(DeleteVehicleRequestEntity reqEntity, api.ApiCallback callBack) {
        //请求参数
        apiService.deleteVehicle(d_2.p(RequestIdGenerator.generate("randomUUID().toString()"), String.valueOf(System.currentTimeMillis())),
                "DELETE_VEHICLE_DETAILS",reqEntity).enqueue(new ApiCallback<ResponseEntity>() {
            @Override
            public void onFailure(ApiCall<ResponseEntity> call, Throwable t) {
                handleApiFailures(t,callBack);
            }

            @Override
            public void onResponse(ApiCall<ResponseEntity> call, Response<ResponseEntity> response) {
                // Every response is forwarded here without checking its status.
                handleGeneralSuccessApi(response,callBack);
            }
        });
    }
}
