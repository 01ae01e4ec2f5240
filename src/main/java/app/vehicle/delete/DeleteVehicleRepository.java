/*
 * Deletes a vehicle through one asynchronous HobsSyncService call and passes its outcome to the
 * inherited ApiResponseHandler helpers, which report to the caller's ApiCallback.
 */
package app.vehicle.delete;

import api.ApiResponseHandler;
import api.HobsSyncService;
import api.RequestIdGenerator;

import com.melnoto.evapp.apimodule.entity.ResponseEntity;
import com.melnoto.evapp.features.myvehicles.model.DeleteVehicleRequestEntity;

import retrofit2.Call;
import retrofit2.Callback;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

public final class DeleteVehicleRepository extends ApiResponseHandler implements DeleteVehicleApi {
    public final HobsSyncService apiService;
    public DeleteVehicleRepository(HobsSyncService apiService) {
        this.apiService = apiService;
    }

    /**
     * The request id is createRequestId's result followed by the current time in milliseconds as
     * text; a result R at 1234 ms gives "R1234".
     */
    @Override
    public void deleteVehicle(DeleteVehicleRequestEntity reqEntity, api.ApiCallback callBack) {
        //请求参数
        apiService.deleteVehicle(Intrinsics.stringPlus(RequestIdGenerator.createRequestId("randomUUID().toString()"), String.valueOf(System.currentTimeMillis())),
                "DELETE_VEHICLE_DETAILS",reqEntity).enqueue(new Callback<ResponseEntity>() {
            @Override
            public void onFailure(Call<ResponseEntity> call, Throwable t) {
                handleApiFailures(t,callBack);
            }

            @Override
            public void onResponse(Call<ResponseEntity> call, Response<ResponseEntity> response) {
                // Retrofit calls onResponse for any HTTP reply, error statuses included, so
                // handleGeneralSuccessApi also receives non-2xx responses; onFailure covers
                // network and conversion errors.
                handleGeneralSuccessApi(response,callBack);
            }
        });
    }
}
