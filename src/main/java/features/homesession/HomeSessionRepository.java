/*
 * Implements HomeSessionService by sending view, update, add and delete requests for home
 * scheduled sessions through HobsSyncService, each with a fresh request id and a fixed action
 * name. Each method enqueues the call and turns the reply into a call on the given ApiCallback.
 * The first status entry chooses between success, a BookingErrors mapping and an unexpected error.
 * Transport failures become NoConnectivityError or an UnexpectedError that wraps the cause.
 */
package features.homesession;

import androidx.annotation.NonNull;

import api.ApiCallback;
import api.ApiResponseHandler;
import api.ApiResult;
import api.HobsSyncService;
import api.RequestIdGenerator;

import app.schedule.AddScheduledSessionRequest;
import app.schedule.AddScheduledSessionResponse;
import app.schedule.DeleteScheduledSessionRequest;
import app.schedule.DeleteScheduledSessionResponse;
import app.schedule.UpdateScheduledSessionRequest;
import app.schedule.UpdateScheduledSessionResponse;
import app.schedule.ViewScheduledSessionRequest;
import app.schedule.ViewScheduledSessionResponse;

import booking.BookingErrors;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;

import retrofit2.Response;

public final class HomeSessionRepository extends ApiResponseHandler implements HomeSessionService {

    public final HobsSyncService apiService;

    public HomeSessionRepository(@NonNull HobsSyncService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void viewSession(@NonNull ViewScheduledSessionRequest viewScheduledSessionRequest, @NonNull ApiCallback callback) {
        // The id is what RequestIdGenerator.createRequestId returns for this literal argument,
        // with the current epoch milliseconds appended; every method builds it the same way.
        String requestId = RequestIdGenerator.createRequestId("randomUUID().toString()") + System.currentTimeMillis();
        // Each method passes its own action constant alongside the id; this one names the view
        // operation.
        String action = "VIEW_HOME_SCHEDULED_SESSION";

        // Only enqueue is used, so the method returns before either callback runs.
        apiService.viewScheduledSession(requestId, action, viewScheduledSessionRequest)
                .enqueue(new Callback<ViewScheduledSessionResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<ViewScheduledSessionResponse> call, @NonNull Response<ViewScheduledSessionResponse> response) {
                        // Retrofit gives a null body for non-2xx HTTP replies, so those reach the
                        // unexpected-error branch below, not onFailure.
                        ViewScheduledSessionResponse body = response.body();
                        if (body != null && !body.getStatusList().isEmpty()) {
                            // Only the first status entry is read: "0000" is the single success
                            // code, any other non-empty code goes to BookingErrors with its
                            // description, and an empty code string counts as unexpected.
                            String errorCode = body.getStatusList().get(0).getStatusCode();
                            String errorDesc = body.getStatusList().get(0).getStatusDescription();
                            if ("0000".equals(errorCode)) {
                                callback.onSuccess(response.body());
                            } else if (errorCode.length() > 0) {
                                BookingErrors.notifyError(errorCode, errorDesc, callback);
                            } else {
                                callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                            }
                        } else {
                            // A missing body and an empty status list both become a bare
                            // UnexpectedError around a fresh RuntimeException, so the caller gets
                            // no server detail.
                            callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                        }
                    }
                    @Override
                    public void onFailure(@NonNull Call<ViewScheduledSessionResponse> call, @NonNull Throwable t) {
                        // IOException covers transport problems such as no network or a socket
                        // timeout and maps to the shared NoConnectivityError singleton; any other
                        // throwable is passed on inside UnexpectedError.
                        if (t instanceof IOException) {
                            callback.onError(ApiResult.NoConnectivityError.INSTANCE);
                        } else {
                            callback.onError(new ApiResult.UnexpectedError(t));
                        }
                    }
                });
    }

    @Override
    public void updateSession(@NonNull UpdateScheduledSessionRequest updateScheduledSessionRequest, @NonNull ApiCallback callback) {
        String requestId = RequestIdGenerator.createRequestId("randomUUID().toString()") + System.currentTimeMillis();
        // Update differs from view only in this action constant, the service method and the
        // response type; the reply is classified in the same way.
        String action = "UPDATE_HOME_SCHEDULED_SESSION";

        apiService.updateScheduledSession(requestId, action, updateScheduledSessionRequest)
                .enqueue(new Callback<UpdateScheduledSessionResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<UpdateScheduledSessionResponse> call, @NonNull Response<UpdateScheduledSessionResponse> response) {
                        UpdateScheduledSessionResponse body = response.body();
                        // Even on HTTP success, an update reply with an empty status list is
                        // reported as an error, so the server must return at least one status.
                        if (body != null && !body.getStatusList().isEmpty()) {
                            String errorCode = body.getStatusList().get(0).getStatusCode();
                            String errorDesc = body.getStatusList().get(0).getStatusDescription();
                            if ("0000".equals(errorCode)) {
                                callback.onSuccess(response.body());
                            } else if (errorCode.length() > 0) {
                                BookingErrors.notifyError(errorCode, errorDesc, callback);
                            } else {
                                callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                            }
                        } else {
                            callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                        }
                    }
                    @Override
                    public void onFailure(@NonNull Call<UpdateScheduledSessionResponse> call, @NonNull Throwable t) {
                        if (t instanceof IOException) {
                            callback.onError(ApiResult.NoConnectivityError.INSTANCE);
                        } else {
                            callback.onError(new ApiResult.UnexpectedError(t));
                        }
                    }
                });
    }

    @Override
    public void addSession(@NonNull AddScheduledSessionRequest addScheduledSessionRequest, @NonNull ApiCallback callback) {
        String requestId = RequestIdGenerator.createRequestId("randomUUID().toString()") + System.currentTimeMillis();
        String action = "ADD_HOME_SCHEDULED_SESSION";

        // Same reply handling as viewSession, sent with the add action through addScheduledSession.
        apiService.addScheduledSession(requestId, action, addScheduledSessionRequest)
                .enqueue(new Callback<AddScheduledSessionResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<AddScheduledSessionResponse> call, @NonNull Response<AddScheduledSessionResponse> response) {
                        AddScheduledSessionResponse body = response.body();
                        if (body != null && !body.getStatusList().isEmpty()) {
                            String errorCode = body.getStatusList().get(0).getStatusCode();
                            String errorDesc = body.getStatusList().get(0).getStatusDescription();
                            if ("0000".equals(errorCode)) {
                                callback.onSuccess(response.body());
                            } else if (errorCode.length() > 0) {
                                // BookingErrors receives the callback directly, so
                                // booking-specific codes are reported without passing through this
                                // class again.
                                BookingErrors.notifyError(errorCode, errorDesc, callback);
                            } else {
                                callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                            }
                        } else {
                            callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                        }
                    }
                    @Override
                    public void onFailure(@NonNull Call<AddScheduledSessionResponse> call, @NonNull Throwable t) {
                        // As elsewhere, connectivity is judged only by exception type and never by
                        // HTTP status.
                        if (t instanceof IOException) {
                            callback.onError(ApiResult.NoConnectivityError.INSTANCE);
                        } else {
                            callback.onError(new ApiResult.UnexpectedError(t));
                        }
                    }
                });
    }

    @Override
    public void deleteSession(@NonNull DeleteScheduledSessionRequest deleteScheduledSessionRequest, @NonNull ApiCallback callback) {
        String requestId = RequestIdGenerator.createRequestId("randomUUID().toString()") + System.currentTimeMillis();
        String action = "DELETE_HOME_SCHEDULED_SESSION";

        // Delete goes through deleteScheduledSession, and its reply is classified exactly as in
        // viewSession.
        apiService.deleteScheduledSession(requestId, action, deleteScheduledSessionRequest)
                .enqueue(new Callback<DeleteScheduledSessionResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<DeleteScheduledSessionResponse> call, @NonNull Response<DeleteScheduledSessionResponse> response) {
                        DeleteScheduledSessionResponse body = response.body();
                        if (body != null && !body.getStatusList().isEmpty()) {
                            String errorCode = body.getStatusList().get(0).getStatusCode();
                            String errorDesc = body.getStatusList().get(0).getStatusDescription();
                            if ("0000".equals(errorCode)) {
                                // A successful delete still hands the whole response body to
                                // onSuccess, so callers can read its status list.
                                callback.onSuccess(response.body());
                            } else if (errorCode.length() > 0) {
                                BookingErrors.notifyError(errorCode, errorDesc, callback);
                            } else {
                                callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                            }
                        } else {
                            callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                        }
                    }
                    @Override
                    public void onFailure(@NonNull Call<DeleteScheduledSessionResponse> call, @NonNull Throwable t) {
                        // The failure mapping matches the other three methods, so one ApiCallback
                        // implementation can serve every operation.
                        if (t instanceof IOException) {
                            callback.onError(ApiResult.NoConnectivityError.INSTANCE);
                        } else {
                            callback.onError(new ApiResult.UnexpectedError(t));
                        }
                    }
                });
    }
}
