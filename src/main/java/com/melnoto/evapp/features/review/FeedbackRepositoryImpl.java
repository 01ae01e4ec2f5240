/*
 * Sends the review calls through the Retrofit service and turns each reply into one callback
 * outcome. Each method builds a fresh request id, passes its fixed service name, and enqueues the
 * call asynchronously. getAllFeedback checks its reply with deliver, submitFeedback with the
 * inherited handleGeneralSuccessApi, and checkRating inline, because its status sits at the top
 * level. Transport failures in all three go to the inherited handleApiFailures. The only state is
 * the injected service.
 */
package com.melnoto.evapp.features.review;

import api.ApiCallback;
import api.ApiResponseHandler;
import api.ApiResult;
import api.HobsSyncService;
import api.RequestIdGenerator;

import com.melnoto.evapp.apimodule.entity.ResponseEntity;
import com.melnoto.evapp.apimodule.entity.StatusEntity;
import com.melnoto.evapp.features.review.entity.GetAllFeedbackResponseEntity;
import com.melnoto.evapp.features.review.entity.GetFeedbackRequestEntity;
import com.melnoto.evapp.features.review.entity.SubmitFeedbackRequestEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The feedback calls. No caller in the app names their services, so the names are set here, and
 * the stand-in server answers the same ones: GET_ALL_FEEDBACK, SUBMIT_FEEDBACK and CHECK_RATING.
 */
public final class FeedbackRepositoryImpl extends ApiResponseHandler implements FeedbackRepository {
    /**
     * Passed as the service-name argument of each call, next to the request id.
     */
    public static final String GET_ALL_FEEDBACK = "GET_ALL_FEEDBACK";
    public static final String SUBMIT_FEEDBACK = "SUBMIT_FEEDBACK";
    public static final String CHECK_RATING = "CHECK_RATING";

    /**
     * The Retrofit interface whose calls are enqueued below.
     */
    public final HobsSyncService apiService;

    public FeedbackRepositoryImpl(HobsSyncService apiService) {
        this.apiService = apiService;
    }

    /** The request id: a random id followed by the current epoch milliseconds. */
    private static String transactionId() {
        // Called once per request, so each call carries its own id.
        return RequestIdGenerator.createRequestId("randomUUID().toString()") + System.currentTimeMillis();
    }

    @Override
    public void getAllFeedback(GetFeedbackRequestEntity request, ApiCallback callback) {
        // enqueue returns at once; on Android, Retrofit runs onResponse and onFailure on the main
        // thread, which lets the view-model callbacks use setValue.
        apiService.getAllFeedback(transactionId(), GET_ALL_FEEDBACK, request).enqueue(new Callback<GetAllFeedbackResponseEntity>() {
            @Override
            public void onResponse(Call<GetAllFeedbackResponseEntity> call, Response<GetAllFeedbackResponseEntity> response) {
                GetAllFeedbackResponseEntity body = response.body();
                // Retrofit gives a null body for a non-2xx reply, and deliver turns that into
                // UnexpectedError.
                deliver(body, body == null ? null : body.getStatusList(), callback);
            }

            @Override
            public void onFailure(Call<GetAllFeedbackResponseEntity> call, Throwable t) {
                // I/O failures, NoConnectivityException among them, are mapped by the inherited
                // handler.
                handleApiFailures(t, callback);
            }
        });
    }

    @Override
    public void submitFeedback(SubmitFeedbackRequestEntity request, ApiCallback callback) {
        apiService.submitFeedback(transactionId(), SUBMIT_FEEDBACK, request).enqueue(new Callback<ResponseEntity>() {
            @Override
            public void onResponse(Call<ResponseEntity> call, Response<ResponseEntity> response) {
                // The plain ResponseEntity reply is checked by the handler shared with other
                // repositories.
                handleGeneralSuccessApi(response, callback);
            }

            @Override
            public void onFailure(Call<ResponseEntity> call, Throwable t) {
                handleApiFailures(t, callback);
            }
        });
    }

    @Override
    public void checkRating(RatingCheckRequestEntity request, ApiCallback callback) {
        apiService.checkRating(transactionId(), CHECK_RATING, request).enqueue(new Callback<CheckRatingResponseEntity>() {
            @Override
            public void onResponse(Call<CheckRatingResponseEntity> call, Response<CheckRatingResponseEntity> response) {
                CheckRatingResponseEntity body = response.body();
                // This reply carries its status code at the top level, not in a status list.
                if (body == null || body.getStatusCode() == null || body.getStatusCode().length() == 0) {
                    // A missing body or a blank status code cannot be told apart from a broken
                    // reply, so it is reported as unexpected.
                    callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                } else if ("0000".equals(body.getStatusCode())) {
                    callback.onSuccess(body);
                } else {
                    // For example, a status code "1001" gives ApiError("1001", its description),
                    // which the view model routes to apiErrorSingleLiveEvent.
                    callback.onError(new ApiResult.ApiError(body.getStatusCode(), body.getStatusDescription()));
                }
            }

            @Override
            public void onFailure(Call<CheckRatingResponseEntity> call, Throwable t) {
                handleApiFailures(t, callback);
            }
        });
    }

    /**
     * The same rules as the other repositories: no body or no status is unexpected, a common error
     * code is unexpected, "0000" is success and any other code is an ApiError.
     */
    private void deliver(Object body, List<StatusEntity> statusList, ApiCallback callback) {
        // These checks run first so that statusList.get(0) below never sees an empty list.
        if (body == null || statusList == null || statusList.isEmpty() || isCommonErrorCode(statusList)) {
            callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
            return;
        }
        String statusCode = statusList.get(0).getStatusCode();
        if ("0000".equals(statusCode)) {
            callback.onSuccess(body);
        } else if (statusCode == null || statusCode.length() == 0) {
            callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
        } else {
            callback.onError(new ApiResult.ApiError(statusCode, statusList.get(0).getStatusDescription()));
        }
    }
}
