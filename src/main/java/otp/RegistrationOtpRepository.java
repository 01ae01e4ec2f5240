/*
 * Implements OtpApi over the Retrofit service HobsSyncService. Each method builds a request id and
 * sends the call with its own fixed second argument and the request body. It returns at once, and
 * enqueue delivers the outcome later. Response bodies reach the ApiCallback in a fixed order: the
 * inherited isCommonErrorCode check, then status "0000" as success, then a missing status as
 * ApiResult.UnexpectedError, then any other code as ApiResult.ApiError. Transport failures go to
 * the inherited handleApiFailures.
 */
package otp;

import api.ApiResponseHandler;
import api.ApiCallback;
import api.ApiResult;
import api.HobsSyncService;
import api.RequestIdGenerator;

import com.melnoto.evapp.features.login.entity.RegistrationOtpVerificationRequest;
import com.melnoto.evapp.features.login.entity.RegistrationOtpVerificationResponse;
import com.melnoto.evapp.features.login.entity.RequestOtpResponse;
import com.melnoto.evapp.features.login.entity.requestOtpRequestEntity;

import retrofit2.Call;
import retrofit2.Callback;

import retrofit2.Response;

public final class RegistrationOtpRepository extends ApiResponseHandler implements OtpApi {
    public final HobsSyncService apiService;

    @Override
    public void requestOtp(requestOtpRequestEntity request, final ApiCallback callback) {
        // The request id is createRequestId's result with the current time in milliseconds
        // appended as decimal digits.
        Call<RequestOtpResponse> call =
            apiService.requestOtp(RequestIdGenerator.createRequestId("randomUUID().toString()") + String.valueOf(System.currentTimeMillis()),
                    "INITIAL_RESENT_OTP", request);

        call.enqueue(new Callback<RequestOtpResponse>() {
            @Override
            public void onResponse(Call<RequestOtpResponse> call, Response<RequestOtpResponse> response) {
                // A null body, which Retrofit returns for non-2xx responses, ends in
                // UnexpectedError below.
                RequestOtpResponse responseObject = response.body();

                if (responseObject != null) {

                    // "-1" marks a missing status and stays when the list is null or empty or its
                    // first entry or code is null. A server code of "-1" cannot be told apart from
                    // this and also ends as UnexpectedError.
                    String statusCode = "-1";
                    if (responseObject.getStatusList() != null && !responseObject.getStatusList().isEmpty()
                            && responseObject.getStatusList().get(0) != null
                            && responseObject.getStatusList().get(0).getStatusCode() != null) {
                        statusCode = responseObject.getStatusList().get(0).getStatusCode();
                    }

                    // The common-error check runs before the success test, so it wins even over a
                    // "0000" code; it receives the raw list, which may be null.
                    if (isCommonErrorCode(responseObject.getStatusList())) {
                        callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                    } else if (statusCode.equals("0000")) {
                        callback.onSuccess((response.body()));
                    } else if (statusCode.equals("-1")) {
                        callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                    } else {
                        String statusDescription = "error";
                        // Here statusCode was read from the first entry, so the list is non-empty
                        // and that entry non-null; only the description can be missing, and it
                        // defaults to "error".
                        if (responseObject.getStatusList() != null && responseObject.getStatusList().get(0) != null
                                && responseObject.getStatusList().get(0).getStatusDescription() != null) {
                            statusDescription = responseObject.getStatusList().get(0).getStatusDescription();
                        }
                        callback.onError(new ApiResult.ApiError(statusCode, statusDescription));
                    }
                } else {
                    callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                }
            }

            @Override
            public void onFailure(Call<RequestOtpResponse> call, Throwable t) {
                // Network and conversion errors reported by Retrofit are mapped by the inherited
                // handler, not here.
                handleApiFailures(t, callback);
            }
        });
    }

    @Override
    public void verifyRegistrationOtp(RegistrationOtpVerificationRequest request, final ApiCallback callback) {
        Call<RegistrationOtpVerificationResponse> call =
            apiService.verifyRegistrationOtp(RequestIdGenerator.createRequestId("randomUUID().toString()") + String.valueOf(System.currentTimeMillis()),
                    "INITIAL_OTP_VERIFICATION", request);

        call.enqueue(
            new Callback<RegistrationOtpVerificationResponse>() {
                @Override
                public void onResponse(Call<RegistrationOtpVerificationResponse> call,
                                       Response<RegistrationOtpVerificationResponse> response) {
                    RegistrationOtpVerificationResponse responseObject = response.body();
                    if (responseObject != null) {
                        // Unlike requestOtp, only the list is checked here; the first entry's code
                        // and description are read as they are and may be null.
                        if (responseObject.getStatusList() != null && responseObject.getStatusList().size() > 0) {
                            String statusCode = responseObject.getStatusList().get(0).getStatusCode();
                            String statusDescription = responseObject.getStatusList().get(0).getStatusDescription();

                            if (isCommonErrorCode(responseObject.getStatusList())) {
                                callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                            } else if ("0000".equals(statusCode)) {
                                callback.onSuccess((response.body()));
                            } else if (statusCode == null || statusCode.length() == 0) {
                                callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                            } else {
                                // The description is passed unchanged, null included, with no
                                // "error" default.
                                callback.onError(new ApiResult.ApiError(statusCode, statusDescription));
                            }
                        } else {
                            callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                        }
                    } else {
                        callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                    }
                }

                @Override
                public void onFailure(Call<RegistrationOtpVerificationResponse> call, Throwable t) {
                    handleApiFailures(t, callback);
                }
            });

    }

    /**
     * This single HobsSyncService serves both methods.
     */
    public RegistrationOtpRepository(HobsSyncService apiService) {
        this.apiService = apiService;
    }

}
