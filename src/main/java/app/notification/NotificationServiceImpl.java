/*
 * Sends three notification requests through HobsSyncService and turns each reply into an
 * ApiCallback result. Each method builds a request id by appending the current epoch milliseconds
 * to a RequestIdGenerator id. It passes that id, an operation name and the request entity to the
 * service, then enqueues the Retrofit call, so the method returns before any result arrives. All
 * replies go through the same check of their first status entry. Transport failures go to
 * handleApiFailures, inherited from ApiResponseHandler. Apart from the injected service, the
 * instance keeps no state.
 */
package app.notification;

import api.ApiCallback;
import api.ApiResponseHandler;
import api.ApiResult;
import api.HobsSyncService;
import api.RequestIdGenerator;

import com.melnoto.evapp.apimodule.entity.ResponseEntity;
import com.melnoto.evapp.features.messaging.entity.ClearAllNotificationRequestEntity;
import com.melnoto.evapp.features.messaging.entity.NotificationDetailsRequestEntity;
import com.melnoto.evapp.features.messaging.entity.NotificationDetailsResponseEntity;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public final class NotificationServiceImpl extends ApiResponseHandler implements NotificationService {
    /**
     * Set once by the constructor and shared by all three calls.
     */
    public final HobsSyncService apiService;

    public NotificationServiceImpl(HobsSyncService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void clearAllNotifications(ClearAllNotificationRequestEntity requestEntity, ApiCallback callback) {
        // Goes out through the service's resetNotifications method with operation
        // CLEAR_PUSH_NOTIFICATION. The request id is fresh on each call because the current
        // millisecond count is appended as text.
        apiService.resetNotifications(
                Intrinsics.stringPlus(RequestIdGenerator.createRequestId("randomUUID().toString()"), String.valueOf(System.currentTimeMillis())),
                "CLEAR_PUSH_NOTIFICATION",
                requestEntity
        ).enqueue(new Callback<ResponseEntity>() {
            @Override
            public void onResponse(Call<ResponseEntity> call, Response<ResponseEntity> response) {
                // Retrofit returns a null body for an unsuccessful HTTP status, so such replies
                // fall through to the last else as UnexpectedError.
                ResponseEntity body = response.body();

                if (body != null && body.getStatusList() != null && !body.getStatusList().isEmpty()) {
                    // Only the first status entry decides the outcome; the whole list is passed to
                    // isCommonErrorCode, but later entries are not read here.
                    String statusCode = body.getStatusList().get(0).getStatusCode();
                    String statusDescription = body.getStatusList().get(0).getStatusDescription();

                    // A common error code takes precedence: even a first entry of 0000 produces
                    // UnexpectedError when isCommonErrorCode returns true.
                    if (!isCommonErrorCode(body.getStatusList())) {
                        // areEqual is null-safe, so a null statusCode fails this test and reaches
                        // the null-or-empty branch below.
                        if (Intrinsics.areEqual(statusCode, "0000")) {
                            // On success the whole body, status list included, is handed to the
                            // callback.
                            callback.onSuccess(response.body());
                        } else {
                            if (statusCode == null || statusCode.isEmpty()) {
                                // A missing or empty code becomes a generic UnexpectedError
                                // wrapping a bare RuntimeException, with no status text attached.
                                callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                            } else {
                                // Any other non-empty code is forwarded with the first entry's
                                // description. For example, a first entry with code C and text D
                                // yields ApiError(C, D).
                                callback.onError(new ApiResult.ApiError(statusCode, statusDescription));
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
            public void onFailure(Call<ResponseEntity> call, Throwable t) {
                // Network and conversion failures never reach onResponse; handleApiFailures maps
                // the Throwable onto the callback.
                handleApiFailures(t,callback);
            }
        });
    }

    @Override
    public void updatePushNotificationStatus(ClearAllNotificationRequestEntity requestEntity, ApiCallback callback) {
        // Same flow as clearAllNotifications, with a different HobsSyncService method and operation
        // string.
        apiService.clearAllNotifications(
                Intrinsics.stringPlus(RequestIdGenerator.createRequestId("randomUUID().toString()"), String.valueOf(System.currentTimeMillis())),
                "UPDATE_PUSH_NOTIFICATION_STATUS",
                requestEntity
        ).enqueue(new Callback<ResponseEntity>() {
            @Override
            public void onResponse(Call<ResponseEntity> call, Response<ResponseEntity> response) {
                // The checks run in the same order as in clearAllNotifications: null body or empty
                // list, then common error, then 0000, then an empty code.
                ResponseEntity body = response.body();

                if (body != null && body.getStatusList() != null && !body.getStatusList().isEmpty()) {
                    String statusCode = body.getStatusList().get(0).getStatusCode();
                    String statusDescription = body.getStatusList().get(0).getStatusDescription();

                    if (!isCommonErrorCode(body.getStatusList())) {
                        if (Intrinsics.areEqual(statusCode, "0000")) {
                            callback.onSuccess(response.body());
                        } else {
                            if (statusCode == null || statusCode.isEmpty()) {
                                callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                            } else {
                                callback.onError(new ApiResult.ApiError(statusCode, statusDescription));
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
            public void onFailure(Call<ResponseEntity> call, Throwable t) {
                handleApiFailures(t,callback);
            }
        });
    }

    @Override
    public void fetchAllNotifications(NotificationDetailsRequestEntity requestEntity, ApiCallback callback) {
        // Handles the reply the same way as the two calls above, except that the reply is a
        // NotificationDetailsResponseEntity and success passes that typed body to the callback.
        apiService.getNotificationDetails(
                Intrinsics.stringPlus(RequestIdGenerator.createRequestId("randomUUID().toString()"), String.valueOf(System.currentTimeMillis())),
                "FETCH_ALL_PUSH_NOTIFICATION",
                requestEntity
        ).enqueue(new Callback<NotificationDetailsResponseEntity>() {
            @Override
            public void onResponse(Call<NotificationDetailsResponseEntity> call, Response<NotificationDetailsResponseEntity> response) {
                NotificationDetailsResponseEntity body = response.body();

                if (body != null && body.getStatusList() != null && !body.getStatusList().isEmpty()) {
                    String statusCode = body.getStatusList().get(0).getStatusCode();
                    String statusDescription = body.getStatusList().get(0).getStatusDescription();

                    if (!isCommonErrorCode(body.getStatusList())) {
                        if (Intrinsics.areEqual(statusCode, "0000")) {
                            callback.onSuccess(response.body());
                        } else {
                            if (statusCode == null || statusCode.isEmpty()) {
                                callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                            } else {
                                callback.onError(new ApiResult.ApiError(statusCode, statusDescription));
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
            public void onFailure(Call<NotificationDetailsResponseEntity> call, Throwable t) {
                // As in the other calls, failure handling is left to the inherited
                // handleApiFailures.
                handleApiFailures(t,callback);
            }
        });
    }
}
