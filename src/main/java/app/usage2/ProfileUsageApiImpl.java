/*
 * Implements ProfileUsageApi over HobsSyncService with Retrofit. Each method sends its request
 * with a fresh request id (createRequestId's result plus the current millisecond time) and a fixed
 * operation string, enqueues the call, and turns each reply into one ApiCallback call. Both reply
 * handlers share one mapping: UnexpectedError for a null body, a null or empty status list, a list
 * accepted by isCommonErrorCode, or a null or empty first status code. Code "0000" gives onSuccess
 * with the body, and any other code gives ApiError. Transport failures go to handleApiFailures,
 * inherited from ApiResponseHandler.
 */
package app.usage2;

import api.ApiCallback;
import api.ApiResponseHandler;
import api.ApiResult;
import api.HobsSyncService;
import api.RequestIdGenerator;

import com.melnoto.evapp.features.usage.entity.GetAllProfileUsageRequest;
import com.melnoto.evapp.features.usage.entity.GetAllProfileUsageResponse;
import com.melnoto.evapp.features.usage.entity.GetProfileBaseUsageResponse;
import com.melnoto.evapp.features.usage.entity.ProfileBaseUsageRequest;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;

import retrofit2.Response;

public final class ProfileUsageApiImpl extends ApiResponseHandler implements ProfileUsageApi {

    public final HobsSyncService apiService;

    public ProfileUsageApiImpl(HobsSyncService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getProfileBaseUsage(ProfileBaseUsageRequest request, final ApiCallback apiCallback) {
        // enqueue runs the call asynchronously, so this method returns at once and results arrive
        // only through the Retrofit callback.
        apiService.getProfileBaseUsage(
                Intrinsics.stringPlus(RequestIdGenerator.createRequestId("randomUUID().toString()"), String.valueOf(System.currentTimeMillis())),
                "GET_PROFILE_BASE_USAGE",
                request)
                .enqueue(new Callback<GetProfileBaseUsageResponse>() {
                    @Override
                    public void onResponse(Call<GetProfileBaseUsageResponse> call, Response<GetProfileBaseUsageResponse> response) {

                        ApiCallback apiCallback1 = apiCallback;
                        // Retrofit gives a null body for a non-2xx HTTP status, so those replies
                        // end in the UnexpectedError branch below.
                        GetProfileBaseUsageResponse getProfileBaseUsageResponse = response.body();

                        if (getProfileBaseUsageResponse != null) {
                            if (getProfileBaseUsageResponse.getStatusList() != null && getProfileBaseUsageResponse.getStatusList().size() > 0) {
                                // Only the first status entry supplies the code and message; the
                                // whole list is passed to isCommonErrorCode.
                                String responseCode = getProfileBaseUsageResponse.getStatusList().get(0).getStatusCode();
                                String errorMessage = getProfileBaseUsageResponse.getStatusList().get(0).getStatusDescription();

                                // This runs before the code test, so when it accepts the list the
                                // reply fails with UnexpectedError whatever the first code is.
                                if (isCommonErrorCode(getProfileBaseUsageResponse.getStatusList())) {
                                    apiCallback1.onError(new ApiResult.UnexpectedError(new RuntimeException()) );
                                    return;
                                }

                                // areEqual is null-safe, so a null code is not "0000" and falls to
                                // the branch below.
                                if (Intrinsics.areEqual(responseCode, "0000")) {
                                    apiCallback.onSuccess(response.body());
                                } else {
                                    // An empty or null code gives UnexpectedError; a code such as
                                    // "X1" gives ApiError carrying "X1" and the first status
                                    // description, which may be null.
                                    if (responseCode == null || responseCode.length() == 0) {
                                        apiCallback1.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                                    } else {
                                        apiCallback1.onError(new ApiResult.ApiError(responseCode, errorMessage));
                                    }
                                }

                            } else {
                                apiCallback1.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                            }
                        } else {
                            apiCallback1.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                        }
                    }

                    @Override
                    public void onFailure(Call<GetProfileBaseUsageResponse> call, Throwable t) {
                        // Invoked when no HTTP response was obtained, for example on a network
                        // error; handling is left to the base class.
                        handleApiFailures(t,apiCallback);
                    }
                });

    }

    /**
     * Follows the same flow as getProfileBaseUsage, with the operation string
     * GET_USAGE_FOR_ALL_PROFILES and a GetAllProfileUsageResponse body.
     */
    @Override
    public void getAllProfileUsage(GetAllProfileUsageRequest request, final ApiCallback apiCallback) {
        apiService.getAllProfileUsage(
                Intrinsics.stringPlus(RequestIdGenerator.createRequestId("randomUUID().toString()"), String.valueOf(System.currentTimeMillis())),
                "GET_USAGE_FOR_ALL_PROFILES",
                request)
                .enqueue(new Callback<GetAllProfileUsageResponse>() {
                    @Override
                    public void onResponse(Call<GetAllProfileUsageResponse> call, Response<GetAllProfileUsageResponse> response) {

                        ApiCallback apiCallback1 = apiCallback;
                        GetAllProfileUsageResponse getAllProfileUsageResponse = response.body();

                        // A null body here likewise covers non-2xx HTTP replies.
                        if (getAllProfileUsageResponse != null) {
                            if (getAllProfileUsageResponse.getStatusList() != null && getAllProfileUsageResponse.getStatusList().size() > 0) {
                                String responseCode = getAllProfileUsageResponse.getStatusList().get(0).getStatusCode();
                                String errorMessage = getAllProfileUsageResponse.getStatusList().get(0).getStatusDescription();

                                // As above, this check runs before the code test and ends the
                                // handler with UnexpectedError.
                                if (isCommonErrorCode(getAllProfileUsageResponse.getStatusList())) {
                                    apiCallback1.onError(new ApiResult.UnexpectedError(new RuntimeException()) );
                                    return;
                                }

                                if (Intrinsics.areEqual(responseCode, "0000")) {
                                    // onSuccess receives the parsed GetAllProfileUsageResponse
                                    // itself, not a wrapper.
                                    apiCallback.onSuccess(response.body());
                                } else {
                                    if (responseCode == null || responseCode.length() == 0) {
                                        apiCallback1.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                                    } else {
                                        apiCallback1.onError(new ApiResult.ApiError(responseCode, errorMessage));
                                    }
                                }

                            } else {
                                apiCallback1.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                            }
                        } else {
                            apiCallback1.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                        }
                    }

                    @Override
                    public void onFailure(Call<GetAllProfileUsageResponse> call, Throwable t) {
                        // Failures without a response are routed to handleApiFailures, as in
                        // getProfileBaseUsage.
                        handleApiFailures(t,apiCallback);
                    }
                });

    }
}
