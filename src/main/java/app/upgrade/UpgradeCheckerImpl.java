/*
 * Sends the app-version check to HobsSyncService asynchronously and turns each response into
 * exactly one callback call. onSuccess receives the body when the first status code is "0000" and
 * the status list is not flagged by isCommonErrorCode. Every other response ends in onError, and
 * transport failures go to the inherited handleApiFailures together with the same callback.
 */
package app.upgrade;

import api.ApiCallback;
import api.ApiResponseHandler;
import api.ApiResult;
import api.HobsSyncService;
import api.RequestIdGenerator;

import app.version.AppVersionInfo;
import app.version.CheckVersionRequest;

import com.melnoto.evapp.apimodule.entity.StatusEntity;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;

import retrofit2.Response;

public final class UpgradeCheckerImpl extends ApiResponseHandler implements UpgradeChecker {

    public final HobsSyncService apiService;

    public UpgradeCheckerImpl(HobsSyncService apiService) {
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        this.apiService = apiService;
    }
    @Override
    public void checkUpgrade(CheckVersionRequest mCheckVerRequest, final ApiCallback callback) {
        // The request id joins RequestIdGenerator's output with the current time in milliseconds
        // as text; for example, id "abc" at time 42 gives "abc42". The second argument is the
        // fixed operation name.
        Call<AppVersionInfo> call = apiService.checkAppVersion(Intrinsics.stringPlus(RequestIdGenerator.createRequestId("randomUUID().toString()"), String.valueOf(System.currentTimeMillis())), "CHECK_ANDROID_APP_UPGRADE_REQUIRED", mCheckVerRequest);
        // enqueue runs the call off the calling thread; on Android, Retrofit delivers these
        // callbacks on the main thread by default.
        call.enqueue(new Callback<AppVersionInfo>() {
            @Override
            public final void onResponse(Call<AppVersionInfo> call, Response<AppVersionInfo> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                ApiResult.ApiError apiError = null;
                // Retrofit leaves body() null for non-2xx responses, so those responses end in the
                // empty ApiError branch below.
                AppVersionInfo it = response.body();
                if (it != null) {
                    if (it.getStatusList() == null || it.getStatusList().isEmpty()) {
                        // A missing or empty status list gives an empty-coded ApiError, and the
                        // early return stops the code below from calling get(0).
                        apiError = new ApiResult.ApiError("", "");
                        callback.onError(apiError);
                        return;
                    }

                    // Only the first status entry decides the outcome. A null first entry yields a
                    // null code and message, which then fail the "0000" check and give
                    // ApiError(null, null).
                    String code = it.getStatusList().get(0) == null ? null : ((StatusEntity) it.getStatusList().get(0)).getStatusCode();
                    String message = it.getStatusList().get(0) == null ? null : ((StatusEntity) it.getStatusList().get(0)).getStatusDescription();

                    //When there are common server errors and client failure
                    if(isCommonErrorCode(it.getStatusList())){
                        apiError = new ApiResult.ApiError("", "");
                        callback.onError(apiError);
                    }else if (Intrinsics.areEqual(code, "0000")) {
                        callback.onSuccess(response.body());
                    } else {
                        if (code != null && code.length() == 0) {
                        }
                        // Other codes are passed on unchanged; for example, code "1001" with its
                        // description becomes ApiError("1001", description).
                        apiError = new ApiResult.ApiError(code, message);
                        callback.onError(apiError);
                    }
                } else {
                    apiError = new ApiResult.ApiError("", "");
                    callback.onError(apiError);
                }
            }

            @Override
            public final void onFailure(Call<AppVersionInfo> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                // Transport-level errors such as timeouts or no network arrive here instead of in
                // onResponse.
                handleApiFailures(t, callback);
            }
        });
    }
}
