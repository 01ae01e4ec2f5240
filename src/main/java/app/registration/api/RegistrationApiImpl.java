/*
 * Sends each registration request through HobsSyncService and turns the reply into one ApiCallback
 * result. Every method builds a request id, passes an operation name with the request, enqueues
 * the Retrofit call and returns at once. A reply whose first status code is "0000" goes to
 * onSuccess with the whole body. A null body, a null or empty status list, or a null or empty code
 * goes to onError as UnexpectedError, and other codes go as API errors. Transport failures and the
 * addVehicle reply are handled by methods inherited from ApiResponseHandler.
 */
package app.registration.api;

import api.ApiCallback;
import api.ApiResponseHandler;
import api.ApiResult;
import api.HobsSyncService;
import api.RequestIdGenerator;

import com.melnoto.evapp.apimodule.entity.ResponseEntity;
import com.melnoto.evapp.apimodule.entity.StatusEntity;
import com.melnoto.evapp.features.registration.RegistrationEntity;
import com.melnoto.evapp.features.registration.entity.GetAllStateResponseEntity;
import com.melnoto.evapp.features.registration.entity.GetStateRequest;
import com.melnoto.evapp.features.registration.entity.GetStateResponse;
import com.melnoto.evapp.features.registration.model.RegistrationResponse;
import com.melnoto.evapp.features.registration.vehicleinfo.entity.AddVehicleRequestEntity;
import com.melnoto.evapp.features.registration.vehicleinfo.entity.EditVehicleDetailRequestEntity;
import com.melnoto.evapp.features.registration.vehicleinfo.entity.EditVehicleDetailResponseEntity;
import com.melnoto.evapp.features.registration.vehicleinfo.entity.MakeModelRequestEntity;
import com.melnoto.evapp.features.registration.vehicleinfo.entity.MakeModelResponseEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;

import retrofit2.Response;

/**
 * Extends ApiResponseHandler to reuse handleApiFailures, handleGeneralSuccessApi and
 * isCommonErrorCode, so all calls report failures the same way.
 */
public final class RegistrationApiImpl extends ApiResponseHandler implements RegistrationApi {

    /**
     * The only state the class keeps; each request method starts one call on it and keeps nothing
     * per request.
     */
    public final HobsSyncService apiService;

    public RegistrationApiImpl(HobsSyncService service) {
        apiService = service;
    }

    @Override
    public void fetchCityAndState(String pincode, final ApiCallback callback) {

        // The pincode is wrapped in a request entity unchanged; it is not checked here.
        GetStateRequest requestEntity = new GetStateRequest(pincode);

        String reqTime = String.valueOf(System.currentTimeMillis());
        // The id is what createRequestId returns for the fixed argument, with the current epoch
        // milliseconds appended as decimal digits, so calls made in different milliseconds get
        // different suffixes.
        String reqId = RequestIdGenerator.createRequestId("randomUUID().toString()") + reqTime;
        // enqueue runs the call in the background; exactly one of onResponse or onFailure reports
        // its result later.
        apiService.getState(reqId, "GET_CITY_AND_STATE_DETAILS", requestEntity).enqueue(new Callback<GetStateResponse>() {
            @Override
            public void onResponse(Call<GetStateResponse> call, Response<GetStateResponse> response) {
                // Retrofit returns a null body for a non-2xx HTTP reply, so such replies end up as
                // UnexpectedError below.
                GetStateResponse body = response.body();

                StatusEntity statusEntity;
                // When the body or its status list is null, onError receives an
                // UnexpectedError.
                if ((body == null ? null : body.getStatusList()) != null) {
                    String statusCode = null;
                    String statusDes = null;

                    // An empty status list is reported to the callback as UnexpectedError
                    if (body != null && body.getStatusList() != null && !body.getStatusList().isEmpty()) {
                        // Only the first status entry is read. A null entry leaves the code null,
                        // which leads to UnexpectedError.
                        statusEntity = body == null ? null : body.getStatusList().get(0);
                        statusCode = statusEntity == null ? null : statusEntity.getStatusCode();
                        statusEntity = body.getStatusList().get(0);
                        statusDes = statusEntity == null ? null : statusEntity.getStatusDescription();

                        // On success the callback gets the full response body, not just the
                        // status.
                        if (Objects.equals(statusCode, "0000")) {
                            callback.onSuccess(response.body());
                        } else {
                            // A code that is present but empty is treated like a missing one.
                            boolean isStatusCodeNull = (statusCode == null) || (statusCode.length() == 0);
                            if (!isStatusCodeNull) {
                                // A missing description becomes an empty string here, while the
                                // other methods pass it on as it is.
                                callback.onError(new ApiResult.ApiError(statusCode, statusDes == null ? "" : statusDes));
                            } else {
                                // The RuntimeException only wraps the case in the UnexpectedError
                                // type; it carries no message.
                                ApiResult.UnexpectedError unexpectedError = new ApiResult.UnexpectedError(new RuntimeException());
                                callback.onError(unexpectedError);
                            }
                        }
                    } else {
                        callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                    }
                } else {
                    callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                }

            }

            @Override
            public void onFailure(Call<GetStateResponse> call, Throwable t) {
                // Exceptions such as I/O errors or a body that cannot be converted arrive here
                // instead of onResponse.
                handleApiFailures(t, callback);
            }

        });

    }

    @Override
    public void fetchMakeModels(MakeModelRequestEntity requestEntity, final ApiCallback callback) {
        String reqTime = String.valueOf(System.currentTimeMillis());
        String reqId = RequestIdGenerator.createRequestId("randomUUID().toString()") + reqTime;
        // The request entity is passed on as given, with "FETCH_MAKE_MODEL" as the operation name.
        apiService.getMakeModel(reqId, "FETCH_MAKE_MODEL", requestEntity).enqueue(new Callback<MakeModelResponseEntity>() {
            @Override
            public void onResponse(Call<MakeModelResponseEntity> call, Response<MakeModelResponseEntity> response) {
                MakeModelResponseEntity body = response.body();
                if (body != null) {
                    if (body.getStatusList() != null && !body.getStatusList().isEmpty()) {
                        // Both code and description come from the first entry; a null first entry
                        // would throw here.
                        String statusCode = body.getStatusList().get(0).getStatusCode();
                        String msg = body.getStatusList().get(0).getStatusDescription();

                        // Runs before the success check, so a list flagged by isCommonErrorCode
                        // becomes UnexpectedError. The return keeps the callback from also getting
                        // a second result.
                        if (isCommonErrorCode(body.getStatusList())) {
                            callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                            return;
                        }

                        if (Objects.equals(statusCode, "0000")) {
                            callback.onSuccess(response.body());
                        } else {
                            boolean isStatusCodeNull = (statusCode == null) || (statusCode.length() == 0);
                            if (!isStatusCodeNull) {
                                // msg may be null and is passed on as it is.
                                callback.onError(new ApiResult.ApiError(statusCode, msg));
                            } else {
                                ApiResult.UnexpectedError unexpectedError = new ApiResult.UnexpectedError(new RuntimeException());
                                callback.onError(unexpectedError);
                            }
                        }
                    } else {
                        ApiResult.UnexpectedError unexpectedError = new ApiResult.UnexpectedError(new RuntimeException());
                        callback.onError(unexpectedError);
                    }
                } else {
                    ApiResult.UnexpectedError unexpectedError = new ApiResult.UnexpectedError(new RuntimeException());
                    callback.onError(unexpectedError);
                }


            }

            @Override
            public void onFailure(Call<MakeModelResponseEntity> call, Throwable t) {
                handleApiFailures(t, callback);
            }

        });

    }

    @Override
    public void addVehicle(AddVehicleRequestEntity requestEntity, final ApiCallback callback) {
        String reqTime = String.valueOf(System.currentTimeMillis());
        String reqId = RequestIdGenerator.createRequestId("randomUUID().toString()") + reqTime;
        // Uses "ADD_VEHICLE_DETAILS" as the operation name and the generic ResponseEntity as the
        // reply type.
        apiService.addVehicle(reqId, "ADD_VEHICLE_DETAILS", requestEntity).enqueue(new Callback<ResponseEntity>() {
            @Override
            public void onResponse(Call<ResponseEntity> call, Response<ResponseEntity> response) {
                // All status checks for this call are left to handleGeneralSuccessApi instead of
                // the inline branches used elsewhere.
                handleGeneralSuccessApi(response, callback);
            }

            @Override
            public void onFailure(Call<ResponseEntity> call, Throwable t) {
                handleApiFailures(t, callback);
            }

        });
    }

    @Override
    public void fetchAllStates(final ApiCallback callback) {

        String reqTime = String.valueOf(System.currentTimeMillis());
        String reqId = RequestIdGenerator.createRequestId("randomUUID().toString()") + reqTime;
        // "FATCH_ALL_STATE" is sent exactly as written, and no request body goes with it.
        apiService.getAllStates(reqId, "FATCH_ALL_STATE").enqueue(new Callback<GetAllStateResponseEntity>() {
            @Override
            public void onResponse(Call<GetAllStateResponseEntity> call, Response<GetAllStateResponseEntity> response) {
                GetAllStateResponseEntity body = response.body();
                if (body != null) {
                    if (body.getStatusList() != null && !body.getStatusList().isEmpty()) {
                        String statusCode = body.getStatusList().get(0).getStatusCode();
                        String msg = body.getStatusList().get(0).getStatusDescription();

                        // Same order as the make and model fetch: the common-error check wins over
                        // "0000" and ends the handler.
                        if (isCommonErrorCode(body.getStatusList())) {
                            callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                            return;
                        }

                        if (Objects.equals(statusCode, "0000")) {
                            callback.onSuccess(response.body());
                        } else {
                            boolean isStatusCodeNull = (statusCode == null) || (statusCode.length() == 0);
                            if (!isStatusCodeNull) {
                                // Code and description of the first status go to the callback; a
                                // null description stays null.
                                callback.onError(new ApiResult.ApiError(statusCode, msg));
                            } else {
                                callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                            }
                        }
                    } else {
                        // A body with no status entries cannot be judged a success, so it is
                        // reported as unexpected.
                        callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                    }
                } else {
                    callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                }
            }

            @Override
            public void onFailure(Call<GetAllStateResponseEntity> call, Throwable t) {
                handleApiFailures(t, callback);
            }

        });
    }

    @Override
    public void registerCustomer(RegistrationEntity requestEntity, final ApiCallback callback) {
        String reqTime = String.valueOf(System.currentTimeMillis());
        String reqId = RequestIdGenerator.createRequestId("randomUUID().toString()") + reqTime;
        // Uses "CREATE_CUSTOMER_AND_SUBSCRIPTION" as the operation name; the reply type has its
        // own status list.
        apiService.register(reqId, "CREATE_CUSTOMER_AND_SUBSCRIPTION", requestEntity).enqueue(new Callback<RegistrationResponse>() {

            @Override
            public void onResponse(Call<RegistrationResponse> call, Response<RegistrationResponse> response) {

                RegistrationResponse body = response.body();

                if (body != null) {
                    // Returning early here means the rest of the handler can read get(0) safely.
                    if (body.getStatusList() == null || body.getStatusList().isEmpty()) {
                        callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                        return;
                    }

                    String statusCode = body.getStatusList().get(0).getStatusCode();
                    body.getStatusList().get(0).getStatusDescription();

                    // Status codes 1099, 400 and 9999 are reported as unexpected errors
                    List<StatusEntity> statusList = body.getStatusList();
                    boolean isCommonError = false;
                    if (statusList.size() > 0) {
                        // Only the first entry's code is compared. Objects.equals stops a null
                        // code from throwing.
                        String firstStatusCode = statusList.get(0).getStatusCode();
                        isCommonError = Objects.equals(firstStatusCode, "1099")
                                || Objects.equals(firstStatusCode, "400")
                                || Objects.equals(firstStatusCode, "9999");
                    }

                    // For example, a first code of "9999" ends here as UnexpectedError even if
                    // later entries hold other codes.
                    if (isCommonError) {
                        callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                        return;
                    }

                    if (Objects.equals(statusCode, "0000")) {
                        callback.onSuccess(response.body());
                    } else {
                        boolean isStatusCodeNull = (statusCode == null) || (statusCode.length() == 0);
                        if (!isStatusCodeNull) {
                            // Registration errors keep every status entry in an ApiErrorList, so
                            // the caller can show all of them instead of only the first.
                            callback.onError(new ApiResult.ApiErrorList((ArrayList<StatusEntity>) body.getStatusList()));
                        } else {
                            ApiResult.UnexpectedError unexpectedError = new ApiResult.UnexpectedError(new RuntimeException());
                            callback.onError(unexpectedError);
                        }
                    }
                } else {
                    callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                }

            }


            @Override
            public void onFailure(Call<RegistrationResponse> call, Throwable t) {
                handleApiFailures(t, callback);
            }

        });
    }

    @Override
    public void editVehicleDetails(EditVehicleDetailRequestEntity requestEntity, final ApiCallback callback) {
        String reqTime = String.valueOf(System.currentTimeMillis());
        String reqId = RequestIdGenerator.createRequestId("randomUUID().toString()") + reqTime;
        // Uses "EDIT_VEHICLE_DETAILS" as the operation name and follows the same flow as
        // fetchMakeModels.
        apiService.editVehicleDetail(reqId, "EDIT_VEHICLE_DETAILS", requestEntity).enqueue(new Callback<EditVehicleDetailResponseEntity>() {
            @Override
            public void onResponse(Call<EditVehicleDetailResponseEntity> call, Response<EditVehicleDetailResponseEntity> response) {
                EditVehicleDetailResponseEntity body = response.body();
                if (body != null) {
                    // size() > 0 is the same non-empty check that the other methods do with
                    // isEmpty.
                    if (body.getStatusList() != null && body.getStatusList().size() > 0) {
                        String statusCode = body.getStatusList().get(0).getStatusCode();
                        String msg = body.getStatusList().get(0).getStatusDescription();

                        // A flagged status list is reported as unexpected before "0000" is
                        // checked, and the return stops any further callback.
                        if (isCommonErrorCode(body.getStatusList())) {
                            callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                            return;
                        }

                        if (Objects.equals(statusCode, "0000")) {
                            callback.onSuccess(response.body());
                        } else {
                            boolean isStatusCodeNull = (statusCode == null) || (statusCode.length() == 0);
                            if (!isStatusCodeNull) {
                                // A non-success code with text goes back as a single ApiError made
                                // of that code and its description.
                                callback.onError(new ApiResult.ApiError(statusCode, msg));
                            } else {
                                ApiResult.UnexpectedError unexpectedError = new ApiResult.UnexpectedError(new RuntimeException());
                                callback.onError(unexpectedError);
                            }
                        }
                    } else {
                        ApiResult.UnexpectedError unexpectedError = new ApiResult.UnexpectedError(new RuntimeException());
                        callback.onError(unexpectedError);
                    }
                } else {
                    ApiResult.UnexpectedError unexpectedError = new ApiResult.UnexpectedError(new RuntimeException());
                    callback.onError(unexpectedError);
                }
            }

            @Override
            public void onFailure(Call<EditVehicleDetailResponseEntity> call, Throwable t) {
                // Failures go through the shared handler, the same as in every other call in this
                // class.
                handleApiFailures(t, callback);
            }

        });
    }
}
