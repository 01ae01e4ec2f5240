/*
 * Fetches tariff details by sending a discount request through HobsSyncService under the operation
 * name GET_TARIFF_DETAILS. A reply becomes a single callback: success with the body, an ApiError,
 * or an UnexpectedError. The call is enqueued, so the result arrives later through Retrofit's
 * callback. Transport failures go to the inherited handleApiFailures.
 */
package app.tariff;

import api.ApiCallback;
import api.ApiResponseHandler;
import api.ApiResult;
import api.HobsSyncService;
import api.RequestIdGenerator;

import com.melnoto.evapp.apimodule.entity.StatusEntity;
import com.melnoto.evapp.features.chargingstationfilter.model.GetDiscountEntity;
import com.melnoto.evapp.features.chargingstationfilter.model.GetFilterDiscountResponseEntity;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;

import retrofit2.Response;

public final class TariffDetailsRepository extends ApiResponseHandler implements TariffDetailsFetcher {

    public final HobsSyncService apiService;

    public TariffDetailsRepository(HobsSyncService apiService) {
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        this.apiService = apiService;
    }

    @Override
    public void fetchTariffDetails(GetDiscountEntity request, final ApiCallback callback) {
        // The id is the generator's output with the current time in milliseconds appended.
        String requestId = RequestIdGenerator.createRequestId("randomUUID().toString()") + System.currentTimeMillis();
        apiService.getFilterDiscount(requestId, "GET_TARIFF_DETAILS", request)
                .enqueue(new Callback<GetFilterDiscountResponseEntity>() {
                    @Override
                    public void onResponse(Call<GetFilterDiscountResponseEntity> call, Response<GetFilterDiscountResponseEntity> response) {
                        Intrinsics.checkNotNullParameter(call, "call");
                        Intrinsics.checkNotNullParameter(response, "response");
                        GetFilterDiscountResponseEntity body = response.body();
                        // A missing body or an empty status list counts as an unexpected error;
                        // only the first status entry supplies code and description.
                        if (body != null && body.getStatusList() != null && !body.getStatusList().isEmpty()) {
                            String statusCode = ((StatusEntity) body.getStatusList().get(0)).getStatusCode();
                            String statusDescription = ((StatusEntity) body.getStatusList().get(0)).getStatusDescription();
                            // Common error codes are checked before the success code, so a status
                            // list they flag is reported as an error even if its first code is
                            // "0000".
                            if (isCommonErrorCode(body.getStatusList())) {
                                callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                            } else if (Intrinsics.areEqual(statusCode, "0000")) {
                                callback.onSuccess(response.body());
                            } else {
                                // A null or empty code becomes an UnexpectedError; any other
                                // non-success code is passed on with its description as an
                                // ApiError.
                                boolean isCodeMissing = statusCode == null || statusCode.length() == 0;
                                callback.onError(isCodeMissing
                                        ? new ApiResult.UnexpectedError(new RuntimeException())
                                        : new ApiResult.ApiError(statusCode, statusDescription));
                            }
                        } else {
                            callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                        }
                    }

                    @Override
                    public void onFailure(Call<GetFilterDiscountResponseEntity> call, Throwable t) {
                        Intrinsics.checkNotNullParameter(call, "call");
                        Intrinsics.checkNotNullParameter(t, "t");
                        // Exceptions raised by the call itself are left to the shared handler in
                        // ApiResponseHandler.
                        handleApiFailures(t, callback);
                    }
                });
    }
}
