/*
 * Implements the three payment requests over HobsSyncService with Retrofit. Each method builds a
 * request id, passes a fixed operation name and the caller's entity, and enqueues the call so the
 * result arrives asynchronously. Every response is judged only by the first entry of its status
 * list: an inherited common-error check runs first, then the status code selects onSuccess or
 * onError on the caller's ApiCallback. Transport failures are handed to the inherited
 * handleApiFailures. All three methods share this flow; getOrderStatus differs only in accepting a
 * second success code.
 */
package app.payment;

import api.ApiCallback;
import api.ApiResponseHandler;
import api.ApiResult;
import api.HobsSyncService;
import api.RequestIdGenerator;

import com.melnoto.evapp.features.paymentmethods.entity.OpelPaymentRequestEntity;
import com.melnoto.evapp.features.paymentmethods.entity.OpelPaymentResponseEntity;
import com.melnoto.evapp.features.paymentmethods.entity.OpelProcessRequestEntity;
import com.melnoto.evapp.features.paymentmethods.entity.OpelProcessResponseEntity;
import com.melnoto.evapp.features.paymentmethods.entity.OrderStatusRequestEntity;
import com.melnoto.evapp.features.paymentmethods.entity.OrderStatusResponseEntity;

import retrofit2.Call;
import retrofit2.Callback;

import retrofit2.Response;

public final class OpelPaymentServiceImpl extends ApiResponseHandler implements OpelPaymentService {

    /**
     * Supplied by the constructor and used by every method; the class keeps no other state.
     */
    public final HobsSyncService apiService;

    public OpelPaymentServiceImpl(HobsSyncService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getOpelPaymentParams(
            OpelPaymentRequestEntity opelPaymentRequestEntity,
            ApiCallback apiCallback
    ) {
        // The request id is the createRequestId result with the current epoch milliseconds
        // appended as decimal text; the second argument names the operation for this method.
        apiService.opelPayment(
                RequestIdGenerator.createRequestId("randomUUID().toString()") + String.valueOf(System.currentTimeMillis()),
                "GET_OPEL_INITIATE_PARAMS", opelPaymentRequestEntity
        ).enqueue(new Callback<OpelPaymentResponseEntity>() {
            @Override
            public void onResponse(
                    Call<OpelPaymentResponseEntity> call,
                    Response<OpelPaymentResponseEntity> response
            ) {
                // Retrofit returns a null body for non-2xx responses, so HTTP errors, like a
                // missing or empty status list, end in the UnexpectedError branch.
                OpelPaymentResponseEntity opelPaymentResponseEntity = response.body();
                if (opelPaymentResponseEntity != null && opelPaymentResponseEntity.getStatusList() != null
                        && !opelPaymentResponseEntity.getStatusList().isEmpty()
                ) {
                    // Only the first status entry decides the outcome; any later entries are read
                    // only by isCommonErrorCode.
                    String code = opelPaymentResponseEntity.getStatusList().get(0).getStatusCode();
                    String statusDescription =
                            opelPaymentResponseEntity.getStatusList().get(0).getStatusDescription();
                    /*On BE Common Error Codes*/
                    if (OpelPaymentServiceImpl.this.isCommonErrorCode(opelPaymentResponseEntity.getStatusList())) {
                        // This check runs before the code comparison, so a list it flags reports
                        // UnexpectedError whatever the first code is, and the return keeps the
                        // success path from also firing.
                        apiCallback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                        return;
                    }
                    // "0000" is the only code treated as success here; the callback then receives
                    // the whole response body.
                    if (code.equals("0000")) {
                        apiCallback.onSuccess(response.body());
                    } else {
                        // An empty code gives UnexpectedError, while any other code becomes an
                        // ApiError carrying that code and its description for the caller to show
                        // or match.
                        ApiResult apiError = code.isEmpty()
                                ? new ApiResult.UnexpectedError(new RuntimeException())
                                : new ApiResult.ApiError(code, statusDescription);
                        apiCallback.onError(apiError);
                    }
                } else apiCallback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
            }

            @Override
            public void onFailure(
                    Call<OpelPaymentResponseEntity> call,
                    Throwable throwable
            ) {
                // Reached when no HTTP response arrived at all; the inherited handler reports the
                // throwable through the same callback.
                OpelPaymentServiceImpl.this.handleApiFailures(throwable, apiCallback);
            }
        });
    }

    @Override
    public void getOpelProcessParams(
            OpelProcessRequestEntity opelProcessRequestEntity,
            ApiCallback apiCallback
    ) {
        // Same request-id scheme and response handling as getOpelPaymentParams, with a different
        // operation name and entity types.
        apiService.opelProcess(
                RequestIdGenerator.createRequestId("randomUUID().toString()") + String.valueOf(System.currentTimeMillis()),
                "GET_OPEL_PROCESS_PARAMS", opelProcessRequestEntity
        )
                .enqueue(new Callback<OpelProcessResponseEntity>() {
                    @Override
                    public void onResponse(
                            Call<OpelProcessResponseEntity> call,
                            Response<OpelProcessResponseEntity> response
                    ) {
                        OpelProcessResponseEntity opelProcessResponseEntity = response.body();
                        if (opelProcessResponseEntity != null && opelProcessResponseEntity.getStatusList() != null
                                && !opelProcessResponseEntity.getStatusList().isEmpty()
                        ) {
                            String code = opelProcessResponseEntity.getStatusList().get(0).getStatusCode();
                            String statusDescription =
                                    opelProcessResponseEntity.getStatusList().get(0).getStatusDescription();
                            // As in getOpelPaymentParams, a flagged status list wins over the
                            // status code.
                            if (OpelPaymentServiceImpl.this.isCommonErrorCode(opelProcessResponseEntity.getStatusList())) {
                                apiCallback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                                return;
                            }
                            if (code.equals("0000")) {
                                // response.body() is the same object already checked above, passed
                                // on unchanged.
                                apiCallback.onSuccess(response.body());
                            } else {
                                ApiResult apiError = code.isEmpty()
                                        ? new ApiResult.UnexpectedError(new RuntimeException())
                                        : new ApiResult.ApiError(code, statusDescription);
                                apiCallback.onError(apiError);
                            }
                        } else apiCallback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                    }

                    @Override
                    public void onFailure(
                            Call<OpelProcessResponseEntity> call,
                            Throwable throwable
                    ) {
                        OpelPaymentServiceImpl.this.handleApiFailures(throwable, apiCallback);
                    }
                });
    }

    @Override
    public void getOrderStatus(
            OrderStatusRequestEntity orderStatusRequestEntity,
            ApiCallback apiCallback
    ) {
        // Third request with the same flow, sent through the getOrderStatus endpoint with its own
        // operation name.
        apiService.getOrderStatus(
                RequestIdGenerator.createRequestId("randomUUID().toString()") + String.valueOf(System.currentTimeMillis()),
                "OPEL_GET_ORDER_STATUS", orderStatusRequestEntity
        )
                .enqueue(new Callback<OrderStatusResponseEntity>() {
                    @Override
                    public void onResponse(
                            Call<OrderStatusResponseEntity> call,
                            Response<OrderStatusResponseEntity> response
                    ) {
                        OrderStatusResponseEntity orderStatusResponseEntity = response.body();
                        if (orderStatusResponseEntity != null && orderStatusResponseEntity.getStatusList() != null
                                && !orderStatusResponseEntity.getStatusList().isEmpty()
                        ) {
                            String code = orderStatusResponseEntity.getStatusList().get(0).getStatusCode();
                            String statusDescription =
                                    orderStatusResponseEntity.getStatusList().get(0).getStatusDescription();
                            if (OpelPaymentServiceImpl.this.isCommonErrorCode(orderStatusResponseEntity.getStatusList())) {
                                apiCallback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                                return;
                            }
                            // "0399" is also routed to onSuccess, so callers receive the body for
                            // both codes and must read the status code themselves to tell them
                            // apart.
                            if (code.equals("0000") || code.equals("0399")) {
                                apiCallback.onSuccess(
                                        response.body()
                                );
                            } else {
                                ApiResult apiError = code.isEmpty()
                                        ? new ApiResult.UnexpectedError(new RuntimeException())
                                        : new ApiResult.ApiError(code, statusDescription);
                                apiCallback.onError(apiError);
                            }
                        } else apiCallback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                    }

                    @Override
                    public void onFailure(
                            Call<OrderStatusResponseEntity> call,
                            Throwable throwable
                    ) {
                        // Transport failures follow the same inherited path as the other two
                        // methods.
                        OpelPaymentServiceImpl.this.handleApiFailures(throwable, apiCallback);
                    }
                });
    }
}
