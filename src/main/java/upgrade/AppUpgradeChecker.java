package upgrade;

import api.ApiCallback;
import api.ApiResponseHandler;
import api.ApiResult;
import api.RequestIdGenerator;
import api.SyncApiService;

import com.melnoto.evapp.apimodule.entity.StatusEntity;

import network.ApiCall;
import network.ApiCallListener;

import retrofit2.Response;

import version.AppVersionInfo;
import version.CheckVersionRequest;

public final class AppUpgradeChecker extends ApiResponseHandler implements UpgradeChecker {

    public final SyncApiService apiService;

    @Override
    public void checkUpgrade(CheckVersionRequest request, final ApiCallback callback) {
        // The request id is the generator's result with the current time in milliseconds appended.
        ApiCall<AppVersionInfo> call = apiService.querySaData(RequestIdGenerator.createRequestId("randomUUID().toString()") + System.currentTimeMillis(), "CHECK_ANDROID_APP_UPGRADE_REQUIRED", request);

        call.enqueue(new ApiCallListener<AppVersionInfo>() {
            @Override
            public void onResponse(ApiCall<AppVersionInfo> call, Response<AppVersionInfo> response) {
                // A null response.b or a null or empty status list is reported as an error with
                // empty code and description.
                if (response.b != null && response.b.getStatusList() != null &&
                        !response.b.getStatusList().isEmpty()) {
                    StatusEntity status = response.b.getStatusList().get(0);
                    String code = status == null ? null : status.getStatusCode();
                    String description = response.b.getStatusList().get(0) == null ? null : response.b.getStatusList().get(0).getStatusDescription();
                    // Common error codes are checked before the success code and are reported with
                    // an empty code and description.
                    if (isCommonErrorCode(response.b.getStatusList())) {
                        callback.onError(new ApiResult.ApiError("", ""));
                    } else if ("0000".equals(code)) {
                        callback.onSuccess(response.b);
                    } else {
                        callback.onError(new ApiResult.ApiError(code, description));
                    }
                } else {
                    callback.onError(new ApiResult.ApiError("", ""));
                }
            }

            @Override
            public void onFailure(ApiCall<AppVersionInfo> call, Throwable t) {
                handleApiFailures(t, callback);
            }
        });
    }

    public AppUpgradeChecker(SyncApiService apiService) {
        this.apiService = apiService;
    }
}
