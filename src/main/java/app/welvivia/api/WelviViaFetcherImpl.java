/*
 * Sends a WelviVia request through HobsSyncService with the operation name GET_CHARGING_HISTORY,
 * and maps the asynchronous Retrofit result onto ApiCallback. Network failures go to the inherited
 * handleApiFailures. A response whose first status code is "0000" goes to onSuccess with the body.
 * Every other case goes to onError, carrying either an ApiError with the status code and
 * description or an UnexpectedError.
 */
package app.welvivia.api;

import api.ApiCallback;
import api.ApiResponseHandler;
import api.ApiResult;
import api.HobsSyncService;
import api.RequestIdGenerator;
import com.melnoto.evapp.apimodule.entity.StatusEntity;
import com.melnoto.evapp.features.welvivia.entity.WelviViaRequestEntity;
import com.melnoto.evapp.features.welvivia.entity.WelviViaResponseEntity;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class WelviViaFetcherImpl
        extends ApiResponseHandler implements WelviViaFetcher {
    /**
     * The service that builds the call; the constructor rejects null.
     */
    public final HobsSyncService apiService;

    public WelviViaFetcherImpl(HobsSyncService apiService) {
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        this.apiService = apiService;
    }

    @Override
    public void fetchWelviVia(WelviViaRequestEntity welviViaRequestEntity, final ApiCallback callback) {
        // The request id is the result of RequestIdGenerator.createRequestId followed by the current time in
        // milliseconds as decimal text. The call is enqueued, so the callback fires later and not
        // on this call.
        apiService.getWelviVia(Intrinsics.stringPlus(RequestIdGenerator.createRequestId("randomUUID().toString()"), String.valueOf(System.currentTimeMillis())), "GET_CHARGING_HISTORY", welviViaRequestEntity).enqueue(new Callback<WelviViaResponseEntity>() {
            @Override
            public void onFailure(Call<WelviViaResponseEntity> apiCall, Throwable th) {
                Intrinsics.checkNotNullParameter(apiCall, "call");
                Intrinsics.checkNotNullParameter(th, "t");
                handleApiFailures(th, callback);
            }

            @Override
            public void onResponse(Call<WelviViaResponseEntity> apiCall, Response<WelviViaResponseEntity> response) {
                Intrinsics.checkNotNullParameter(apiCall, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                WelviViaResponseEntity body = response.body();
                ApiCallback apiCallback;
                ApiResult result;
                // A missing body, or a null or empty status list, becomes an UnexpectedError. This
                // guarantees the status list has an element before get(0) is read below.
                if (body == null) {
                    apiCallback = callback;
                    result = new ApiResult.UnexpectedError(new RuntimeException());
                } else if (body.getStatusList() == null) {
                    apiCallback = callback;
                    result = new ApiResult.UnexpectedError(new RuntimeException());
                } else if (body.getStatusList().isEmpty()) {
                    apiCallback = callback;
                    result = new ApiResult.UnexpectedError(new RuntimeException());
                } else {
                    String statusCode = ((StatusEntity) body.getStatusList().get(0)).getStatusCode();
                    String statusDescription = ((StatusEntity) body.getStatusList().get(0)).getStatusDescription();
                    // A status list flagged by the inherited isCommonErrorCode yields an
                    // UnexpectedError before the success check runs.
                    if (isCommonErrorCode(body.getStatusList())) {
                        callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                        return;
                    }
                    // Only the first status entry decides the outcome, and only the exact code
                    // "0000" counts as success.
                    if (Intrinsics.areEqual(statusCode, "0000")) {
                        callback.onSuccess(response.body());
                        return;
                    }
                    // A non-empty code other than "0000" becomes an ApiError with that code and
                    // description; a null or empty code becomes an UnexpectedError.
                    boolean z = statusCode == null || statusCode.length() == 0;
                    apiCallback = callback;
                    if (!z) {
                        result = new ApiResult.ApiError(statusCode, statusDescription);
                    } else {
                        result = new ApiResult.UnexpectedError(new RuntimeException());
                    }
                }
                // One onError call serves all the error branches that did not return early.
                apiCallback.onError(result);
            }
        });
    }
}
