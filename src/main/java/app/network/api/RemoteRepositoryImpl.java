/*
 * Bridges an asynchronous Retrofit service to the app's ApiCallback contract: each public method
 * builds a request id, calls one HobsSyncService endpoint with an operation name and the request
 * entity, and enqueues a callback that turns the reply into onSuccess or onError. Replies typed as
 * ResponseEntity go whole to the inherited handleGeneralSuccessApi. The other reply types are
 * unpacked here from the first entry of the body's status list, where the code "0000" means
 * success. Every onFailure override passes the Throwable to the inherited handleApiFailures. Two
 * replies use static nested callback classes that hold this repository so they can reach that
 * inherited handler, and send non-empty non-success codes to BookingErrors.notifyError instead of
 * building an ApiError.
 */
package app.network.api;

import api.ApiCallback;
import api.ApiResponseHandler;
import api.ApiResult;
import api.HobsSyncService;

import booking.BookingErrors;

import com.melnoto.evapp.apimodule.entity.ResponseEntity;
import com.melnoto.evapp.apimodule.entity.StatusEntity;
import com.melnoto.evapp.features.home.entity.GetAllActiveBookingResponseEntity;
import com.melnoto.evapp.features.home.entity.GetAllActiveBookingsRequestEntity;
import com.melnoto.evapp.features.home.entity.GetAllPendingPaymentsRequestEntity;
import com.melnoto.evapp.features.home.entity.GetAllUserProfileRequestEntity;
import com.melnoto.evapp.features.home.entity.GetAllUserProfileResponseEntity;
import com.melnoto.evapp.features.home.entity.GetAppInfoRequest;
import com.melnoto.evapp.features.home.entity.GetAppInfoResponse;
import com.melnoto.evapp.features.home.entity.GetPendingPaymentsResponseEntity;
import com.melnoto.evapp.features.home.entity.LogoutRequestEntity;
import com.melnoto.evapp.features.home.entity.UpdatePrivacyPolicyRequest;
import com.melnoto.evapp.features.home.entity.UpdatePrivacyPolicyResponse;
import com.melnoto.evapp.features.login.entity.ForgotPasswordRequestEntity;
import com.melnoto.evapp.features.login.entity.ForgotPasswordResponseEntity;
import com.melnoto.evapp.features.login.entity.LoginRequestEntity;
import com.melnoto.evapp.features.login.entity.LoginResponseEntity;
import com.melnoto.evapp.features.login.entity.RequestOtpResponse;
import com.melnoto.evapp.features.login.entity.requestOtpRequestEntity;
import com.melnoto.evapp.features.myvehicles.entity.FetchVehicleRequestEntity;
import com.melnoto.evapp.features.myvehicles.entity.FetchVehicleResponseEntity;
import com.melnoto.evapp.features.profilemanagement.entity.GetProfileRequestEntity;
import com.melnoto.evapp.features.profilemanagement.entity.ResetPasswordRequestEntity;
import com.melnoto.evapp.features.profilemanagement.entity.UpdateProfileRequestEntity;
import com.melnoto.evapp.features.profilemanagement.entity.UserProfileResponseEntity;
import com.melnoto.evapp.features.profilemanagement.entity.VerifyEmailRequestEntity;
import com.melnoto.evapp.features.registration.entity.GetStateRequest;
import com.melnoto.evapp.features.registration.entity.GetStateResponse;
import com.melnoto.evapp.features.registration.entity.UpdatePasswordRequestEntity;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * Each method follows the same rules. It builds a fresh request id, passes an operation name with
 * the request entity to HobsSyncService, and reports the outcome to the given ApiCallback. Every
 * branch ends in exactly one onSuccess or onError call.
 */
public final class RemoteRepositoryImpl extends ApiResponseHandler implements ApiService {

    /**
     * The only field on the outer class and the service every method calls; it is final and set
     * only by the constructor, so requests share nothing but this reference.
     */
    public final HobsSyncService apiService;

    /**
     * The service is stored as given; a null here surfaces only later, as a NullPointerException
     * in whichever request method is called first.
     */
    public RemoteRepositoryImpl(HobsSyncService apiService) {
        this.apiService = apiService;
    }

    /**
     * Sends RESET_USER_PASSWORD and leaves the ResponseEntity reply to the inherited
     * handleGeneralSuccessApi, so any status-code rules for this call live there rather than in
     * this method.
     */
    @Override
    public void resetPassword(ResetPasswordRequestEntity resetPasswordRequestEntity, ApiCallback apiCallback) {
        // The id is the 36-character UUID text followed directly by the millisecond clock as
        // decimal digits, with no separator, built fresh on each call.
        String requestId = java.util.UUID.randomUUID().toString() + String.valueOf(System.currentTimeMillis());
        // enqueue makes the call asynchronous: this method returns before any reply arrives, and
        // apiCallback is invoked later from one of the two overrides below.
        apiService.resetPassword(requestId, "RESET_USER_PASSWORD", resetPasswordRequestEntity).enqueue(new Callback<ResponseEntity>() {
            @Override
            public void onFailure(Call<ResponseEntity> call, Throwable t) {
                // Reached when no HTTP response was obtained, such as a network error or timeout;
                // such failures never go through any status-code handling.
                handleApiFailures(t, apiCallback);
            }

            @Override
            public void onResponse(Call<ResponseEntity> call, Response<ResponseEntity> response) {
                // Retrofit calls onResponse for any HTTP status, so non-2xx replies also arrive
                // here, and handleGeneralSuccessApi receives the whole Response rather than only
                // its body.
                handleGeneralSuccessApi(response, apiCallback);
            }
        });
    }

    /**
     * Sends FORGOT_PASSWORD and parses the reply locally: the first status entry decides between
     * success, ApiError and UnexpectedError, after isCommonErrorCode has had its say on the full
     * list.
     */
    @Override
    public void forgotPassword(ForgotPasswordRequestEntity forgotPasswordRequestEntity, ApiCallback apiCallback){
        String requestId = java.util.UUID.randomUUID().toString() + String.valueOf(System.currentTimeMillis());
        apiService.forgotPassword(requestId, "FORGOT_PASSWORD", forgotPasswordRequestEntity).enqueue(new Callback<ForgotPasswordResponseEntity>() {
            @Override
            public void onResponse(Call<ForgotPasswordResponseEntity> call, Response<ForgotPasswordResponseEntity> response) {
                // For a non-2xx HTTP reply Retrofit's body() is null, so such replies take the
                // outer else branch and become UnexpectedError.
                ForgotPasswordResponseEntity responseEntity = response.body();
                // apiResult and apiCallback1 are assigned on every branch that does not return and
                // are used once at the end; apiCallback1 is always the same object as apiCallback.
                ApiResult apiResult;
                ApiCallback apiCallback1;
                
                // If response.body() is null, the result is UnexpectedError. No ApiError is raised,
                // because there is no code to report.
                if(responseEntity != null){
                    // A null or empty status list is treated like a missing response.body().
                    if (responseEntity.getStatusList() != null && responseEntity.getStatusList().size() > 0) { 
                        // Only the first status entry supplies the code and description; later
                        // entries matter only to whatever isCommonErrorCode reads from the full
                        // list.
                        String statusCode = responseEntity.getStatusList().get(0).getStatusCode();
                        String statusDescription = responseEntity.getStatusList().get(0).getStatusDescription();

                        // isCommonErrorCode runs before the success test and gets the whole list,
                        // so when it returns true the reply becomes UnexpectedError whatever the
                        // first code is.
                        if (isCommonErrorCode(responseEntity.getStatusList())) {
                            apiCallback1 = apiCallback;
                            apiResult = new ApiResult.UnexpectedError(new RuntimeException());
                        } else if (Objects.equals(statusCode, "0000")) {
                            // The return skips the shared onError call at the end of onResponse.
                            apiCallback.onSuccess(response.body());
                            return;
                        } else if (statusCode == null || statusCode.length() == 0) {
                            // A null or empty code leaves nothing to report, so it is folded into
                            // UnexpectedError rather than an ApiError with a blank code.
                            apiCallback1 = apiCallback;
                            apiResult = new ApiResult.UnexpectedError(new RuntimeException());
                        } else {
                            apiCallback1 = apiCallback;
                            // Example: a first entry with code "E42" and description "bad input"
                            // yields ApiError("E42", "bad input"); the description is passed as
                            // read, so it may be null.
                            apiResult = new ApiResult.ApiError(statusCode, statusDescription);
                        }


                    } else {
                        apiCallback1 = apiCallback;
                        apiResult = new ApiResult.UnexpectedError(new RuntimeException());
                    }

                } else {
                    apiCallback1 = apiCallback;
                    apiResult = new ApiResult.UnexpectedError(new RuntimeException());
                }
                // Shared exit for every path above that did not return; only the "0000" branch
                // avoids it.
                apiCallback1.onError(apiResult);

            }


            @Override
            public void onFailure(Call<ForgotPasswordResponseEntity> call, Throwable t) {
                handleApiFailures(t, apiCallback);
            }
        });
    }

    /**
     * Sends GET_PENDING_PAYMENTS through the service's getPendingPayments and parses the reply
     * with the same first-status rules as forgotPassword.
     */
    @Override
    public void getAllPendingPayments(GetAllPendingPaymentsRequestEntity getAllPendingPaymentsRequestEntity, ApiCallback apiCallback) {
        String requestId = java.util.UUID.randomUUID().toString() + String.valueOf(System.currentTimeMillis());
        apiService.getPendingPayments(requestId, "GET_PENDING_PAYMENTS", getAllPendingPaymentsRequestEntity).enqueue(new Callback<GetPendingPaymentsResponseEntity>() {
            @Override
            public void onResponse(Call<GetPendingPaymentsResponseEntity> call, Response<GetPendingPaymentsResponseEntity> response) {
                // A null body, from an empty reply or a non-2xx status, goes straight to
                // UnexpectedError.
                GetPendingPaymentsResponseEntity responseEntity = response.body();
                ApiResult apiResult;
                ApiCallback apiCallback1;
                if(responseEntity != null){
                    // size() is only called after the null check has passed, so a missing list
                    // cannot throw here.
                    if (responseEntity.getStatusList() != null && responseEntity.getStatusList().size() > 0) {
                        String statusCode = responseEntity.getStatusList().get(0).getStatusCode();
                        String statusDescription = responseEntity.getStatusList().get(0).getStatusDescription();

                        // Checked first, so a list that isCommonErrorCode flags never reaches the
                        // success test.
                        if (isCommonErrorCode(responseEntity.getStatusList())) {
                            apiCallback1 = apiCallback;
                            apiResult = new ApiResult.UnexpectedError(new RuntimeException());
                        } else if (Objects.equals(statusCode, "0000")) {
                            // response.body() returns the same object as responseEntity, so the
                            // caller receives the parsed GetPendingPaymentsResponseEntity.
                            apiCallback.onSuccess(response.body());
                            return;
                        } else if (statusCode == null || statusCode.length() == 0) {
                            apiCallback1 = apiCallback;
                            apiResult = new ApiResult.UnexpectedError(new RuntimeException());
                        } else {
                            apiCallback1 = apiCallback;
                            // Any non-empty code other than "0000" lands here, carrying the first
                            // entry's description unchanged.
                            apiResult = new ApiResult.ApiError(statusCode, statusDescription);
                        }


                    } else {

                        // An absent or empty status list gives no code to judge, so the reply is
                        // treated as unexpected rather than successful.
                        apiCallback1 = apiCallback;
                        apiResult = new ApiResult.UnexpectedError(new RuntimeException());
                    }

                } else {
                    apiCallback1 = apiCallback;
                    apiResult = new ApiResult.UnexpectedError(new RuntimeException());
                }
                // Reached only when onSuccess was not called above.
                apiCallback1.onError(apiResult);
            }


            @Override
            public void onFailure(Call<GetPendingPaymentsResponseEntity> call, Throwable t) {
                handleApiFailures(t, apiCallback);
            }
        });
    }

    /**
     * The USER_LOGOUT reply is a plain ResponseEntity, so like resetPassword it goes whole to
     * handleGeneralSuccessApi with no local status parsing.
     */
    @Override
    public void logout(LogoutRequestEntity logoutRequestEntity, ApiCallback apiCallback) {
        String requestId = java.util.UUID.randomUUID().toString() + String.valueOf(System.currentTimeMillis());
        apiService.logout(requestId, "USER_LOGOUT", logoutRequestEntity).enqueue(new Callback<com.melnoto.evapp.apimodule.entity.ResponseEntity>() {
            @Override
            public void onResponse(Call<com.melnoto.evapp.apimodule.entity.ResponseEntity> call, Response<com.melnoto.evapp.apimodule.entity.ResponseEntity> response) {
                handleGeneralSuccessApi(response, apiCallback);
            }

            @Override
            public void onFailure(Call<com.melnoto.evapp.apimodule.entity.ResponseEntity> call, Throwable t) {
                // Transport failures during logout reach the caller through the same inherited
                // handler as every other request.
                handleApiFailures(t, apiCallback);
            }
        });
    }

    /**
     * Calls the service's getActiveBookings as GET_ALL_ACTIVE_BOOKINGS; the reply follows the
     * first-status rules of getAllPendingPayments, and on success the caller gets the
     * GetAllActiveBookingResponseEntity.
     */
    @Override
    public void getAllActiveBookings(GetAllActiveBookingsRequestEntity getAllActiveBookingsRequestEntity, ApiCallback apiCallback) {
        String requestId = java.util.UUID.randomUUID().toString() + String.valueOf(System.currentTimeMillis());
        apiService.getActiveBookings(requestId, "GET_ALL_ACTIVE_BOOKINGS", getAllActiveBookingsRequestEntity).enqueue(new Callback<GetAllActiveBookingResponseEntity>() {
            @Override
            public void onResponse(Call<GetAllActiveBookingResponseEntity> call, Response<GetAllActiveBookingResponseEntity> response) {
                // Null for a non-2xx reply or an empty body, which ends in UnexpectedError.
                GetAllActiveBookingResponseEntity responseEntity = response.body();
                ApiResult apiResult;
                ApiCallback apiCallback1;
                if(responseEntity != null){
                    if (responseEntity.getStatusList() != null && responseEntity.getStatusList().size() > 0) {
                        String statusCode = responseEntity.getStatusList().get(0).getStatusCode();
                        String statusDescription = responseEntity.getStatusList().get(0).getStatusDescription();

                        // The common-code test wins over every other branch, including a first
                        // code of "0000".
                        if (isCommonErrorCode(responseEntity.getStatusList())) {
                            apiCallback1 = apiCallback;
                            apiResult = new ApiResult.UnexpectedError(new RuntimeException());
                        } else if (Objects.equals(statusCode, "0000")) {
                            // Success requires the exact string "0000"; "0" or " 0000" would fall
                            // through to ApiError.
                            apiCallback.onSuccess(response.body());
                            return;
                        } else if (statusCode == null || statusCode.length() == 0) {
                            apiCallback1 = apiCallback;
                            apiResult = new ApiResult.UnexpectedError(new RuntimeException());
                        } else {

                            apiCallback1 = apiCallback;
                            // Example: a first code "B17" with a null description gives
                            // ApiError("B17", null), since no default description is applied here.
                            apiResult = new ApiResult.ApiError(statusCode, statusDescription);
                        }


                    } else {
                        apiCallback1 = apiCallback;
                        apiResult = new ApiResult.UnexpectedError(new RuntimeException());
                    }

                } else {
                    apiCallback1 = apiCallback;
                    apiResult = new ApiResult.UnexpectedError(new RuntimeException());
                }
                // Only the success branch returns before this line.
                apiCallback1.onError(apiResult);
            }


            @Override
            public void onFailure(Call<GetAllActiveBookingResponseEntity> call, Throwable t) {
                handleApiFailures(t, apiCallback);
            }
        });

    }

    /**
     * The reply goes to the named PrivacyPolicyCallback instead of an anonymous class, and that
     * callback is given this repository so it can reach handleApiFailures.
     */
    @Override
    public void updatePrivacyPolicy(UpdatePrivacyPolicyRequest request, ApiCallback callback) {
        String requestId = java.util.UUID.randomUUID().toString() + java.lang.String.valueOf(System.currentTimeMillis());
        // A new PrivacyPolicyCallback is created per request, so each carries its own caller
        // callback and no reply can reach another request's callback.
        apiService.updatePrivacyPolicy(requestId, "UPDATE_PRIVACY_POLICY", request).enqueue(new PrivacyPolicyCallback(callback, this));
    }

    /**
     * Static, so it holds no implicit reference to an enclosing instance; the explicit repository
     * field replaces that link. It never calls isCommonErrorCode, so only the first status code
     * decides the outcome.
     */
    public static final class PrivacyPolicyCallback implements Callback<UpdatePrivacyPolicyResponse> {

        /**
         * The caller's callback; each reply path either calls it directly or hands it to
         * BookingErrors.notifyError or handleApiFailures.
         */
        public final ApiCallback callback;

        /**
         * Used only by onFailure, to reach the repository's inherited failure handling.
         */
        public final RemoteRepositoryImpl repository;

        public PrivacyPolicyCallback(ApiCallback callback1, RemoteRepositoryImpl repository1) {
            this.callback = callback1;
            this.repository = repository1;
        }

        @Override
        public void onResponse(Call<UpdatePrivacyPolicyResponse> call, Response<UpdatePrivacyPolicyResponse> response) {
            // Null for a non-2xx reply or an empty body, in which case control drops to the
            // UnexpectedError at the end.
            final UpdatePrivacyPolicyResponse body = response.body();
            if (body != null) {
                // This is the same as !isEmpty(), after getStatusList() has been checked for
                // null.
                if (body.getStatusList() != null && true ^ body.getStatusList().isEmpty()) {
                    // The list is known to be non-null and non-empty here, so get(0) cannot fail;
                    // the entry itself is not checked for null.
                    final String code = body.getStatusList().get(0).getStatusCode();
                    final String description = body.getStatusList().get(0).getStatusDescription();
                    // Example: a first code of "0000" reaches onSuccess with the
                    // UpdatePrivacyPolicyResponse body and returns before the fallback below.
                    if (Objects.equals(code, "0000")) {
                        callback.onSuccess(response.body());
                        return;
                    } else if (code != null && (code.length() <= 0 ? false : true)) {
                        // Such codes go to BookingErrors.notifyError with the raw description
                        // instead of an ApiError built here; what the callback then receives is
                        // decided there.
                        BookingErrors.notifyError(code, description, callback);
                        // Without this return the fallback onError below would also run after
                        // notifyError.
                        return;
                    }
                }
            }
            // This is reached when response.body() is null, when the status list is null or empty, or
            // when the first code is null or empty.
            callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
        }

        @Override
        public void onFailure(Call<UpdatePrivacyPolicyResponse> call, Throwable t) {
            // onFailure runs on the callback object, not the repository, so the stored repository
            // reference is what makes the inherited handler reachable.
            repository.handleApiFailures(t, callback);
        }
    }

    /**
     * Sends RESENT_VERIFICATION_EMAIL; the ResponseEntity reply goes to handleGeneralSuccessApi,
     * as in resetPassword and logout.
     */
    @Override
    public void verifyEmail(VerifyEmailRequestEntity verifyEmailRequestEntity, ApiCallback apiCallback) {
        String requestId = java.util.UUID.randomUUID().toString() + String.valueOf(System.currentTimeMillis());
        apiService.verifyEmail(requestId, "RESENT_VERIFICATION_EMAIL", verifyEmailRequestEntity).enqueue(new Callback<com.melnoto.evapp.apimodule.entity.ResponseEntity>() {
            @Override
            public void onResponse(Call<com.melnoto.evapp.apimodule.entity.ResponseEntity> call, Response<com.melnoto.evapp.apimodule.entity.ResponseEntity> response) {
                handleGeneralSuccessApi(response, apiCallback);
            }

            @Override
            public void onFailure(Call<com.melnoto.evapp.apimodule.entity.ResponseEntity> call, Throwable t) {
                // Failures are reported through the inherited handler, with no extra handling
                // specific to this request.
                handleApiFailures(t, apiCallback);
            }
        });
    }

    /**
     * Shares the service's fetchVehicle endpoint and FetchVehicleResponseEntity reply with
     * fetchVehicleStatus; only the operation name FETCH_VEHICLE_DETAILS sets the two requests
     * apart.
     */
    @Override
    public void fetchVehicles(FetchVehicleRequestEntity requestParam, ApiCallback apiCallback) {

        String requestId = java.util.UUID.randomUUID().toString() + String.valueOf(System.currentTimeMillis());

        // The request entity is passed as given; nothing in this method reads or checks it.
        apiService.fetchVehicle(requestId, "FETCH_VEHICLE_DETAILS", requestParam).enqueue(new Callback<FetchVehicleResponseEntity>() {

            @Override
            public void onResponse(Call<FetchVehicleResponseEntity> call, Response<FetchVehicleResponseEntity> response) {
                // responseObj is null for a non-2xx reply or an empty body.
                FetchVehicleResponseEntity responseObj = response.body();
                ApiResult apiResult;
                ApiCallback apiCallback1;
                if (responseObj != null) {
                    if (responseObj.getStatusList() != null && responseObj.getStatusList().size() > 0) {
                        String statusCode = responseObj.getStatusList().get(0).getStatusCode();
                        String statusDescription = responseObj.getStatusList().get(0).getStatusDescription();

                        // Consulted before the success code, so a flagged list always ends in
                        // UnexpectedError.
                        if (isCommonErrorCode(responseObj.getStatusList())) {
                            apiCallback1 = apiCallback;
                            apiResult = new ApiResult.UnexpectedError(new RuntimeException());
                        } else if (Objects.equals(statusCode, "0000")) {
                            // On success the caller receives the FetchVehicleResponseEntity body
                            // itself.
                            apiCallback.onSuccess(response.body());
                            return;
                        } else if (statusCode == null || statusCode.length() == 0) {
                            apiCallback1 = apiCallback;
                            apiResult = new ApiResult.UnexpectedError(new RuntimeException());
                        } else {
                            apiCallback1 = apiCallback;
                            // Any non-empty code other than "0000" becomes an ApiError with the
                            // first entry's description unchanged.
                            apiResult = new ApiResult.ApiError(statusCode, statusDescription);
                        }


                    } else {
                        apiCallback1 = apiCallback;
                        apiResult = new ApiResult.UnexpectedError(new RuntimeException());
                    }

                } else {
                    apiCallback1 = apiCallback;
                    apiResult = new ApiResult.UnexpectedError(new RuntimeException());

                }
                // Only the "0000" branch returns before this line.
                apiCallback1.onError(apiResult);
            }

            @Override
            public void onFailure(Call<FetchVehicleResponseEntity> call, Throwable t) {
                handleApiFailures(t, apiCallback);


            }


        });
    }


    /**
     * Builds its own GetStateRequest from the mobile number instead of taking a request entity,
     * and sends it as GET_CITY_AND_STATE_DETAILS. The reply parsing skips isCommonErrorCode, so
     * only the first status code decides the result.
     */
    @Override
    public void getUserByMobile(final String mobileNumber, final ApiCallback callback) {

        // The number is passed to the request constructor unchanged, with no check here for null
        // or format.
        GetStateRequest getStateRequest = new GetStateRequest(mobileNumber);
        String requestId = UUID.randomUUID().toString() + String.valueOf(System.currentTimeMillis());

        apiService.getState(requestId, "GET_CITY_AND_STATE_DETAILS", getStateRequest).enqueue(new Callback<GetStateResponse>() {

            @Override
            public void onResponse(Call<GetStateResponse> call, Response<GetStateResponse> response) {
                GetStateResponse body = response.body();
                // A missing body or a missing or empty status list is reported as UnexpectedError
                if ((body == null ? null : body.getStatusList()) != null) {
                    // body cannot be null here because the outer test passed, so the ternary
                    // always takes getStatusList(); true ^ x equals !x, so this branch requires a
                    // non-empty list.
                    if (true ^ (body == null ? null : body.getStatusList()).isEmpty()) {

                        // Objects.requireNonNull would throw only if this second call to
                        // getStatusList() returned null after the first returned non-null.
                        StatusEntity status = (body == null ? null : Objects.requireNonNull(body.getStatusList())).get(0);
                        // A null first entry yields a null code, which ends in UnexpectedError
                        // below instead of throwing.
                        String statusCode = status == null ? null : status.getStatusCode();
                        StatusEntity status2 = Objects.requireNonNull(body.getStatusList()).get(0);
                        // status2 is the same first entry as status, read through a fresh
                        // getStatusList() call.
                        String statusDescription = status2 == null ? null : status2.getStatusDescription();

                        // Each branch below calls the callback exactly once and then falls off the
                        // end of the method, so no return is needed here.
                        if (Objects.equals(statusCode, "0000")) {
                            callback.onSuccess(response.body());
                        } else {

                            // isError is true for a null or empty code; every other non-success
                            // code becomes an ApiError.
                            final boolean isError = statusCode == null || statusCode.length() == 0;

                            // Example: code "E7" with a null description gives ApiError("E7", ""),
                            // since this method replaces a missing description with an empty
                            // string.
                            final ApiResult errorResult = isError
                                    ? new ApiResult.UnexpectedError(new RuntimeException())
                                    : new ApiResult.ApiError(statusCode, statusDescription == null ? "" : statusDescription);

                            callback.onError(errorResult);


                        }


                    } else {
                        // The status list is present but empty.
                        callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                    }

                } else {
                    // The body or its status list is null.
                    callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                }

            }

            @Override
            public void onFailure(Call<GetStateResponse> call, Throwable t) {
                // Failure handling matches the other requests; only the reply parsing in this
                // method differs.
                handleApiFailures(t, callback);

            }
        });
    }


    /**
     * Sends FETCH_USER_PROFILE; parsing follows the first-status rules of forgotPassword, with
     * !isEmpty() in place of size() > 0, which is the same test.
     */
    @Override
    public void getProfile(GetProfileRequestEntity getProfileRequestEntity, ApiCallback apiCallback) {
        String requestId = java.util.UUID.randomUUID().toString() + String.valueOf(System.currentTimeMillis());
        apiService.getProfile(requestId, "FETCH_USER_PROFILE", getProfileRequestEntity).enqueue(new Callback<UserProfileResponseEntity>() {
            @Override
            public void onResponse(Call<UserProfileResponseEntity> call, Response<UserProfileResponseEntity> response) {

                // Null for a non-2xx reply or an empty body.
                UserProfileResponseEntity responseEntity = response.body();
                ApiResult apiResult;
                ApiCallback apiCallback1;
                if (responseEntity != null) {

                    // The null check comes first, so isEmpty() is never called on a null list.
                    if (responseEntity.getStatusList() != null && !responseEntity.getStatusList().isEmpty()) {
                        String statusCode = responseEntity.getStatusList().get(0).getStatusCode();
                        String statusDescription = responseEntity.getStatusList().get(0).getStatusDescription();

                        // Runs before the "0000" test, so a list that isCommonErrorCode flags
                        // never reaches onSuccess.
                        if (isCommonErrorCode(responseEntity.getStatusList())) {
                            apiCallback1 = apiCallback;
                            apiResult = new ApiResult.UnexpectedError(new RuntimeException());
                        } else if (Objects.equals(statusCode, "0000")) {
                            // The caller receives the UserProfileResponseEntity body itself.
                            apiCallback.onSuccess(response.body());
                            return;
                        } else if (statusCode == null || statusCode.length() == 0) {
                            apiCallback1 = apiCallback;
                            apiResult = new ApiResult.UnexpectedError(new RuntimeException());
                        } else {
                            apiCallback1 = apiCallback;
                            // The first entry's description is passed as read, so it may be null.
                            apiResult = new ApiResult.ApiError(statusCode, statusDescription);
                        }


                    } else {
                        apiCallback1 = apiCallback;
                        apiResult = new ApiResult.UnexpectedError(new RuntimeException());
                    }

                } else {
                    apiCallback1 = apiCallback;
                    apiResult = new ApiResult.UnexpectedError(new RuntimeException());
                }
                // Only the success branch returns before this line.
                apiCallback1.onError(apiResult);
            }

            @Override
            public void onFailure(Call<UserProfileResponseEntity> call, Throwable t) {
                handleApiFailures(t, apiCallback);


            }
        });
    }

    /**
     * Sends INITIAL_RESENT_OTP and parses the reply differently from most methods: the first code
     * is extracted up front with each step null-guarded, and a missing code is replaced by the
     * sentinel "-1" before the branch chain.
     */
    @Override
    public void requestOtp(requestOtpRequestEntity requestOtpRequestEntity, ApiCallback apiCallback) {
        String requestId = java.util.UUID.randomUUID().toString() + String.valueOf(System.currentTimeMillis());

        apiService.requestOtp(requestId, "INITIAL_RESENT_OTP", requestOtpRequestEntity).enqueue(new Callback<RequestOtpResponse>() {
            @Override
            public void onResponse(Call<RequestOtpResponse> call, Response<RequestOtpResponse> response) {

                RequestOtpResponse responseEntity = response.body();
                ApiResult apiResult;
                ApiCallback apiCallback1;
                if (responseEntity != null) {
                    // Read before any emptiness check, so every guard below has to handle a null
                    // or empty list.
                    List<StatusEntity> codeStatuses = responseEntity.getStatusList();
                    // A null or empty list is guarded here. The first entry is read directly.
                    StatusEntity codeStatus = codeStatuses != null && !codeStatuses.isEmpty() ? codeStatuses.get(0) : null;
                    // codeStatus is null for a null list, an empty list or a null first entry, and
                    // each of these leaves statusCode null.
                    String statusCode = codeStatus != null ? codeStatus.getStatusCode() : null;
                    // "-1" stands for a missing status code
                    if (statusCode == null) {
                        // From here statusCode is non-null, so the chain below needs only
                        // Objects.equals; an empty string is not replaced and therefore reaches
                        // the ApiError branch.
                        statusCode = "-1";
                    }
                    // isCommonErrorCode receives the list as returned, which may be null or empty
                    // here, unlike in the methods that check the list before calling it.
                    if (isCommonErrorCode(responseEntity.getStatusList())) {


                        apiCallback1 = apiCallback;
                        apiResult = new ApiResult.UnexpectedError(new RuntimeException());
                    } else if (Objects.equals(statusCode, "0000")) {
                        // The caller receives the RequestOtpResponse body itself.
                        apiCallback.onSuccess(response.body());
                        return;
                    } else if (Objects.equals(statusCode, "-1")) {

                        // A server code that is literally "-1" cannot be told apart from a missing
                        // one and also lands here.
                        apiCallback1 = apiCallback;
                        apiResult = new ApiResult.UnexpectedError(new RuntimeException());
                    } else {

                        // statusCode here came from a real first entry, so statuses is non-null
                        // and non-empty and get(0) below cannot fail.
                        String statusCode2 = statusCode;

                        String statusDescribe;
                        ApiCallback apiCallback2 = apiCallback;

                        List<StatusEntity> statuses = responseEntity.getStatusList();
                        StatusEntity firstStatus = statuses != null ? statuses.get(0) : null;
                        String temp = firstStatus != null ? firstStatus.getStatusDescription() : null;
                        // A null description is replaced by "error"; for example, code "E5" with
                        // no description gives ApiError("E5", "error").
                        if (temp != null) {
                            statusDescribe = temp;
                        } else {
                            statusDescribe = "error";
                        }
                        apiCallback2.onError(new ApiResult.ApiError(statusCode2, statusDescribe));
                        // This branch never assigns apiResult or apiCallback1, so it reports and
                        // returns here; the compiler would reject falling through to the shared
                        // exit with those locals unassigned.
                        return;
                    }

                } else {

                    apiCallback1 = apiCallback;
                    apiResult = new ApiResult.UnexpectedError(new RuntimeException());
                }
                // Reached from the common-code, sentinel and null-body branches only.
                apiCallback1.onError(apiResult);
            }
            @Override
            public void onFailure(Call<RequestOtpResponse> call, Throwable t) {
                // Transport failures for the OTP request go to the inherited handler, like every
                // other request.
                handleApiFailures(t, apiCallback);

            }
        });

    }

    /**
     * Sends the same fetchVehicle endpoint and reply type as fetchVehicles, but with the operation
     * name FETCH_FILTER_VEHICLE_DETAILS; the reply parsing is the same in both.
     */
    @Override
    public void fetchVehicleStatus(FetchVehicleRequestEntity requestParam, ApiCallback apiCallback) {
        String requestId = java.util.UUID.randomUUID().toString() + String.valueOf(System.currentTimeMillis());

        apiService.fetchVehicle(requestId, "FETCH_FILTER_VEHICLE_DETAILS", requestParam).enqueue(new Callback<FetchVehicleResponseEntity>() {

            @Override
            public void onResponse(Call<FetchVehicleResponseEntity> call, Response<FetchVehicleResponseEntity> response) {
                // Null for a non-2xx reply or an empty body.
                FetchVehicleResponseEntity responseObj = response.body();
                ApiResult apiResult;
                ApiCallback apiCallback1;
                if (responseObj != null) {
                    if (responseObj.getStatusList() != null && responseObj.getStatusList().size() > 0) {
                        String statusCode = responseObj.getStatusList().get(0).getStatusCode();
                        String statusDescription = responseObj.getStatusList().get(0).getStatusDescription();

                        // Runs before the "0000" test, so it overrides a successful first code.
                        if (isCommonErrorCode(responseObj.getStatusList())) {
                            apiCallback1 = apiCallback;
                            apiResult = new ApiResult.UnexpectedError(new RuntimeException());
                        } else if (Objects.equals(statusCode, "0000")) {
                            // The caller receives the FetchVehicleResponseEntity body itself.
                            apiCallback.onSuccess(response.body());
                            return;
                        } else if (statusCode == null || statusCode.length() == 0) {
                            apiCallback1 = apiCallback;
                            apiResult = new ApiResult.UnexpectedError(new RuntimeException());
                        } else {
                            apiCallback1 = apiCallback;
                            // Example: a first code "V3" with description "none" yields
                            // ApiError("V3", "none").
                            apiResult = new ApiResult.ApiError(statusCode, statusDescription);
                        }


                    } else {
                        apiCallback1 = apiCallback;
                        apiResult = new ApiResult.UnexpectedError(new RuntimeException());
                    }

                } else {
                    apiCallback1 = apiCallback;
                    apiResult = new ApiResult.UnexpectedError(new RuntimeException());

                }
                // Only the "0000" branch returns before this line.
                apiCallback1.onError(apiResult);
            }

            @Override
            public void onFailure(Call<FetchVehicleResponseEntity> call, Throwable t) {
                // Transport failures go to the inherited handler, unchanged.
                handleApiFailures(t, apiCallback);

            }


        });
    }

    /**
     * Sends GET_ALL_USER_PROFILES and parses the GetAllUserProfileResponseEntity reply with the
     * shared first-status rules.
     */
    @Override
    public void getAllUserProfiles(GetAllUserProfileRequestEntity getAllUserProfileRequestEntity, ApiCallback apiCallback) {

        String requestId = java.util.UUID.randomUUID().toString() + String.valueOf(System.currentTimeMillis());
        apiService.getAllUserProfiles(requestId, "GET_ALL_USER_PROFILES", getAllUserProfileRequestEntity).enqueue(new Callback<GetAllUserProfileResponseEntity>() {
            @Override
            public void onResponse(Call<GetAllUserProfileResponseEntity> call, Response<GetAllUserProfileResponseEntity> response) {

                // Null for a non-2xx reply or an empty body.
                GetAllUserProfileResponseEntity responseEntity = response.body();
                ApiResult apiResult;
                ApiCallback apiCallback1;
                if (responseEntity != null) {
                    if (responseEntity.getStatusList() != null && responseEntity.getStatusList().size() > 0) {
                        String statusCode = responseEntity.getStatusList().get(0).getStatusCode();
                        String statusDescription = responseEntity.getStatusList().get(0).getStatusDescription();

                        // Checked ahead of the success code, so a flagged list is always reported
                        // as UnexpectedError.
                        if (isCommonErrorCode(responseEntity.getStatusList())) {
                            apiCallback1 = apiCallback;
                            apiResult = new ApiResult.UnexpectedError(new RuntimeException());
                        } else if (Objects.equals(statusCode, "0000")) {
                            // The caller receives the GetAllUserProfileResponseEntity body itself.
                            apiCallback.onSuccess(response.body());
                            return;
                        } else if (statusCode == null || statusCode.length() == 0) {
                            apiCallback1 = apiCallback;
                            apiResult = new ApiResult.UnexpectedError(new RuntimeException());
                        } else {

                            apiCallback1 = apiCallback;
                            // Any non-empty code other than "0000" ends here, with the first
                            // entry's description unchanged.
                            apiResult = new ApiResult.ApiError(statusCode, statusDescription);
                        }


                    } else {
                        apiCallback1 = apiCallback;
                        apiResult = new ApiResult.UnexpectedError(new RuntimeException());
                    }

                } else {
                    apiCallback1 = apiCallback;
                    apiResult = new ApiResult.UnexpectedError(new RuntimeException());
                }
                // Only the success branch returns before this line.
                apiCallback1.onError(apiResult);
            }

            @Override
            public void onFailure(Call<GetAllUserProfileResponseEntity> call, Throwable t) {
                handleApiFailures(t, apiCallback);
            }
        });

    }

    /**
     * Sends AUTHENTICATE_USER and parses the reply the way requestOtp does: the sentinel "-1"
     * marks a missing code, and a missing description becomes "error" in the ApiError.
     */
    @Override
    public void login(LoginRequestEntity loginRequest, ApiCallback apiCallback) {
        String requestId = java.util.UUID.randomUUID().toString() + String.valueOf(System.currentTimeMillis());
        apiService.login(requestId, "AUTHENTICATE_USER", loginRequest).enqueue(new Callback<LoginResponseEntity>() {
            @Override
            public void onResponse(Call<LoginResponseEntity> call, Response<LoginResponseEntity> response) {
                // Null for a non-2xx reply or an empty body, which ends in UnexpectedError.
                LoginResponseEntity responseEntity = response.body();
                ApiResult apiResult;
                ApiCallback apiCallback1;
                if (responseEntity != null) {
                    List<StatusEntity> codeStatuses = responseEntity.getStatusList();
                    // A null or empty list is guarded here. The first entry is read directly.
                    StatusEntity codeStatus = codeStatuses != null && !codeStatuses.isEmpty() ? codeStatuses.get(0) : null;
                    // Null when the list is null or empty or its first entry is null; the next
                    // step turns that into "-1".
                    String statusCode = codeStatus != null ? codeStatus.getStatusCode() : null;
                    // "-1" stands for a missing status code
                    if (statusCode == null) {
                        statusCode = "-1";
                    }
                    // Receives the list as returned, which may be null or empty at this point.
                    if (isCommonErrorCode(responseEntity.getStatusList())) {
                        apiCallback1 = apiCallback;
                        apiResult = new ApiResult.UnexpectedError(new RuntimeException());
                    } else if (Objects.equals(statusCode, "0000")) {
                        apiCallback.onSuccess(response.body());
                        return;
                    } else if (Objects.equals(statusCode, "-1")) {
                        // A null code, or a server code of literally "-1", is reported as
                        // UnexpectedError.
                        apiCallback1 = apiCallback;
                        apiResult = new ApiResult.UnexpectedError(new RuntimeException());
                    } else {
                        String statusCode2 = statusCode;
                        ApiCallback apiCallback2 = apiCallback;
                        String statusDescribe;
                        List<StatusEntity> statuses = responseEntity.getStatusList();
                        // The list is non-empty here because a real code was read from its first
                        // entry, so get(0) cannot fail.
                        StatusEntity firstStatus = statuses != null ? statuses.get(0) : null;
                        String temp = firstStatus != null ? firstStatus.getStatusDescription() : null;

                        if (temp != null) {
                            statusDescribe = temp;
                        } else {
                            // Example: code "L2" with no description gives ApiError("L2",
                            // "error").
                            statusDescribe = "error";
                        }

                        // This branch reports and returns by itself because it leaves apiResult
                        // and apiCallback1 unassigned.
                        apiCallback2.onError(new ApiResult.ApiError(statusCode2, statusDescribe));
                        return;
                    }

                } else {
                    apiCallback1 = apiCallback;
                    apiResult = new ApiResult.UnexpectedError(new RuntimeException());
                }
                // Reached from the common-code, sentinel and null-body branches only.
                apiCallback1.onError(apiResult);
            }

            @Override
            public void onFailure(Call<LoginResponseEntity> call, Throwable t) {
                handleApiFailures(t, apiCallback);
            }
        });
    }


    /**
     * Like updatePrivacyPolicy, hands the reply to a named static callback, AppInfoCallback, and
     * passes this repository for failure handling.
     */
    @Override
    public void getAppInfo(final GetAppInfoRequest request, final ApiCallback callback) {
        final String requestId = UUID.randomUUID().toString() + String.valueOf(System.currentTimeMillis());
        // A fresh AppInfoCallback is created per request, so each reply reaches only the callback
        // of its own request.
        apiService.getAppInfo(requestId, "GET_APP_INFO", request).enqueue(new AppInfoCallback(callback, this));
    }

    /**
     * Static, so it has no enclosing instance and keeps the repository explicitly. Unlike most
     * callbacks here, it skips isCommonErrorCode and routes non-empty non-success codes to
     * BookingErrors.notifyError.
     */
    public static final class AppInfoCallback implements Callback<GetAppInfoResponse> {

        public final ApiCallback callback;
        /**
         * Used only by onFailure, which cannot reach the inherited handleApiFailures any other
         * way.
         */
        public final RemoteRepositoryImpl repository;

        public AppInfoCallback(final ApiCallback callback, final RemoteRepositoryImpl repository) {
            this.callback = callback;
            this.repository = repository;
        }

        @Override
        public void onResponse(final Call<GetAppInfoResponse> call, final Response<GetAppInfoResponse> response) {
            final GetAppInfoResponse body = response.body();
            // response.body() must be non-null and its first status must exist. The list itself
            // must be non-null.
            if ((body != null) && body.getStatusList() != null && !body.getStatusList().isEmpty()) {
                // The list is known to be non-empty here, so get(0) cannot fail; a null first
                // entry is not guarded and would throw.
                final String statusCode = body.getStatusList().get(0).getStatusCode();
                final String statusDescription = body.getStatusList().get(0).getStatusDescription();

                // Example: a first code of "0000" passes the GetAppInfoResponse body to onSuccess.
                if (Objects.equals(statusCode, "0000")) {
                    callback.onSuccess(response.body());
                } else if (statusCode != null && statusCode.length() > 0) {
                    // Example: a first code of "E9" with description "x" passes "E9" and "x" to
                    // notifyError, which decides what the callback receives.
                    BookingErrors.notifyError(statusCode, statusDescription, callback);
                } else {
                    // A null or empty code gives UnexpectedError, the same as a missing response.body() or an
                    // empty list.
                    callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                }
            } else {
                // Reached when the body is null, its list is null, or the list is empty.
                callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
            }
        }

        @Override
        public void onFailure(final Call<GetAppInfoResponse> call, final Throwable t) {
            // onFailure runs on the callback object, so the stored repository reference is what
            // reaches the inherited handler.
            repository.handleApiFailures(t, callback);
        }
    }

    /**
     * Sends UPDATE_USER_PASSWORD and gives the ResponseEntity reply to handleGeneralSuccessApi;
     * declaring onFailure before onResponse has no effect on which of them runs.
     */
    @Override
    public void updatePassword(UpdatePasswordRequestEntity updatePasswordRequestEntity, ApiCallback apiCallback) {

        // Same id format as the other methods: UUID text followed directly by the millisecond
        // clock.
        String requestId = java.util.UUID.randomUUID().toString() +
                String.valueOf(System.currentTimeMillis());

        apiService.updatePassword(requestId, "UPDATE_USER_PASSWORD",
                updatePasswordRequestEntity).enqueue(
                new Callback<ResponseEntity>() {

                    @Override
                    public void onFailure(final Call<ResponseEntity> call, final Throwable t) {
                        // Transport failures go to the inherited handler, unchanged.
                        handleApiFailures(t, apiCallback);
                    }

                    @Override
                    public void onResponse(final Call<ResponseEntity> call, final Response<ResponseEntity> response) {
                        // The whole Response, including non-2xx replies, is passed on; no status
                        // parsing happens in this method.
                        handleGeneralSuccessApi(response, apiCallback);
                    }
                });
    }

    /**
     * Sends UPDATE_PROFILE with the same reply handling as updatePassword: ResponseEntity to
     * handleGeneralSuccessApi, failures to handleApiFailures.
     */
    @Override
    public void updateProfile(UpdateProfileRequestEntity updateProfileRequestEntity, ApiCallback apiCallback) {
        // Built fresh per call, in the same format as every other request id here.
        String requestId = java.util.UUID.randomUUID().toString() +
                String.valueOf(System.currentTimeMillis());

        apiService.updateProfile(requestId, "UPDATE_PROFILE",
                updateProfileRequestEntity).enqueue(
                new Callback<ResponseEntity>() {

                    @Override
                    public void onFailure(final Call<ResponseEntity> call, final Throwable t) {
                        // Transport failures go to the inherited handler, unchanged.
                        handleApiFailures(t, apiCallback);
                    }

                    @Override
                    public void onResponse(final Call<ResponseEntity> call, final Response<ResponseEntity> response) {
                        // The whole Response is handed over, so whether a non-2xx reply counts as
                        // an error is decided in handleGeneralSuccessApi.
                        handleGeneralSuccessApi(response, apiCallback);
                    }
                });
    }
}
