/*
 * Asks the server whether the Android app needs an upgrade and maps the Retrofit result onto an
 * ApiCallback. The call runs through enqueue, so the callback fires later from Retrofit's response
 * handling. Received responses go through onResponse, and transport failures go through the
 * inherited handleApiFailures.
 */
package upgrade;

import api.ApiCallback;
import api.ApiResponseHandler;
import api.ApiResult;
import api.RequestIdGenerator;
import api.HobsSyncService;

import com.melnoto.evapp.apimodule.entity.StatusEntity;

import retrofit2.Call;
import retrofit2.Callback;

import retrofit2.Response;

import app.version.AppVersionInfo;
import app.version.CheckVersionRequest;

public final class AppUpgradeChecker extends ApiResponseHandler implements UpgradeChecker, app.common.CommonRepository {

    public final HobsSyncService apiService;

    @Override
    public void checkUpgrade(CheckVersionRequest request, final ApiCallback callback) {
        // The request id is the generator's result with the current time in milliseconds appended;
        // the action string names the operation on the shared service.
        Call<AppVersionInfo> call = apiService.checkAppVersion(RequestIdGenerator.createRequestId("randomUUID().toString()") + System.currentTimeMillis(), "CHECK_ANDROID_APP_UPGRADE_REQUIRED", request);

        call.enqueue(new Callback<AppVersionInfo>() {
            @Override
            public void onResponse(Call<AppVersionInfo> call, Response<AppVersionInfo> response) {
                // A null response.body() or a null or empty status list is reported as an error with
                // empty code and description.
                if (response.body() != null && response.body().getStatusList() != null &&
                        !response.body().getStatusList().isEmpty()) {
                    StatusEntity status = response.body().getStatusList().get(0);
                    String code = status == null ? null : status.getStatusCode();
                    String description = response.body().getStatusList().get(0) == null ? null : response.body().getStatusList().get(0).getStatusDescription();
                    // This check runs before the status code is read, so a list flagged by
                    // isCommonErrorCode is reported as an empty error even if its code is "0000".
                    // Only code "0000" counts as success, and any other code is passed on with its
                    // description.
                    if (isCommonErrorCode(response.body().getStatusList())) {
                        callback.onError(new ApiResult.ApiError("", ""));
                    } else if ("0000".equals(code)) {
                        callback.onSuccess(response.body());
                    } else {
                        callback.onError(new ApiResult.ApiError(code, description));
                    }
                } else {
                    callback.onError(new ApiResult.ApiError("", ""));
                }
            }

            @Override
            public void onFailure(Call<AppVersionInfo> call, Throwable t) {
                handleApiFailures(t, callback);
            }
        });
    }

    public AppUpgradeChecker(HobsSyncService apiService) {
        this.apiService = apiService;
    }
}
