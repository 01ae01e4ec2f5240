/*
 * Wraps six RFID card operations over HobsSyncService: each builds a request id, names the
 * operation, enqueues the request and turns the reply into one ApiCallback outcome. Reply handlers
 * follow two patterns. Eligibility, list and wallet replies read the first status code with null
 * guards, treat "-1" or a missing code as unexpected and default a missing description to "error".
 * Block/unblock and payment-method replies require a non-empty status list, treat a null or empty
 * code as unexpected and pass the description unchanged. OTP generation is delegated to
 * RfidGenerateOtpCallback, and every transport failure goes to the inherited handleApiFailures.
 */
package app.caldenor.service;

import api.ApiResponseHandler;
import api.ApiResult;
import api.HobsSyncService;
import api.ApiCallback;
import api.RequestIdGenerator;

import com.melnoto.evapp.apimodule.entity.ResponseEntity;
import com.melnoto.evapp.apimodule.entity.StatusEntity;
import com.melnoto.evapp.features.caldenor.entity.BlockUnblockRfidRequestEntity;
import com.melnoto.evapp.features.caldenor.entity.GetAllPublicPaymentRequest;
import com.melnoto.evapp.features.caldenor.entity.GetAllPublicPaymentResponse;
import com.melnoto.evapp.features.caldenor.entity.GetRFIDChargingEligibilityResponse;
import com.melnoto.evapp.features.caldenor.entity.GetRFIDResponseEntity;
import com.melnoto.evapp.features.caldenor.entity.GetRfidChargingEligibilityRequest;
import com.melnoto.evapp.features.caldenor.entity.GetRfidRequestEntity;
import com.melnoto.evapp.features.caldenor.entity.RFIDotpGenerateRequestEntity;
import com.melnoto.evapp.features.caldenor.entity.UpdateRFIDWalletRequest;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

import retrofit2.Response;

/**
 * Extends ApiResponseHandler for isCommonErrorCode and handleApiFailures, which the reply handlers
 * below call through RfidServiceImpl.this.
 */
public final class RfidServiceImpl extends ApiResponseHandler implements RfidService {
   /**
    * Every method enqueues on this client and returns immediately, so callers learn the result
    * only through their ApiCallback.
    */
   public final HobsSyncService apiService;

   public RfidServiceImpl(HobsSyncService apiService) {
      super();
      this.apiService = apiService;
   }

   @Override
   public void checkChargingEligibility(GetRfidChargingEligibilityRequest request, final ApiCallback callback) {
     // Each method sends its own fixed operation name next to the request id; the reply is handled
     // on Retrofit's callback, not on the calling thread.
     apiService.getRfidChargingEligibility(RequestIdGenerator.createRequestId("randomUUID().toString()") + String.valueOf(System.currentTimeMillis()), "GET_RFID_CHARGING_ELIGIBILITY", request).enqueue(new Callback<GetRFIDChargingEligibilityResponse>() {
         @Override
         public void onResponse(Call<GetRFIDChargingEligibilityResponse> call, Response<GetRFIDChargingEligibilityResponse> response) {
            GetRFIDChargingEligibilityResponse resp = response.body();
            if (resp != null) {
               List<StatusEntity> statusEntityList1 = resp.getStatusList();
               // A null or empty status list gives a null entry and a null entry gives a null
               // code, so nothing is indexed on an empty list.
               StatusEntity statusEntity1 = statusEntityList1 != null && !statusEntityList1.isEmpty()?(StatusEntity)statusEntityList1.get(0):null;
               String responseStatus = statusEntity1 != null?statusEntity1.getStatusCode():null;
               // isCommonErrorCode is consulted first and receives the whole list, so a flagged
               // list ends as UnexpectedError even if its first code is "0000".
               if (RfidServiceImpl.this.isCommonErrorCode(resp.getStatusList())) {
                  callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
               } else if ("0000".equals(responseStatus)) {
                  callback.onSuccess(response.body());
               } else {
                  // A status of -1, or no status code at all, is reported as an unexpected error
                  if (responseStatus != null && !"-1".equals(responseStatus)) {
                     // Any other code becomes an ApiError carrying that code.
                     List<StatusEntity> statusEntityList2 = resp.getStatusList();

                     // Example: a first entry with code "E12" and a null description leaves
                     // message null, so the error sent is ApiError("E12", "error").
                     String message = null;
                     if(statusEntityList2 != null && !statusEntityList2.isEmpty()){

                        StatusEntity statusEntity2 = statusEntityList2.get(0);
                        message = statusEntity2 != null ? statusEntity2.getStatusDescription() : null;
                     }

                     String message2 = "error";
                     if(message != null ) {
                        message2 = message;
                     }

                     // An empty-string code is neither null nor "-1", so it also arrives here and
                     // is passed on as an ApiError with an empty code.
                     callback.onError(new ApiResult.ApiError(responseStatus, message2));
                  } else {
                     callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                  }
               }
            } else {
               // A null body, which Retrofit returns for non-2xx replies, is reported as
               // UnexpectedError without looking at any status.
               callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
            }

         }

         @Override
         public void onFailure(Call<GetRFIDChargingEligibilityResponse> call, Throwable t) {
            // Retrofit calls onFailure for transport problems and for bodies it cannot convert,
            // instead of onResponse.
            RfidServiceImpl.this.handleApiFailures(t, callback);
         }
      });
   }

   @Override
   public void getRfidList(GetRfidRequestEntity requestEntity, final ApiCallback callback) {
     // Same classification as checkChargingEligibility; only the response type and operation name
     // differ.
     apiService.getRfid(RequestIdGenerator.createRequestId("randomUUID().toString()") + String.valueOf(System.currentTimeMillis()), "GET_RFID_LIST", requestEntity).enqueue(new Callback<GetRFIDResponseEntity>() {
         @Override
         public void onResponse(Call<GetRFIDResponseEntity> call, Response<GetRFIDResponseEntity> response) {
            GetRFIDResponseEntity resp = response.body();
            if (resp != null) {
               List<StatusEntity> statusList = resp.getStatusList();
               StatusEntity statusEntity = statusList != null && !statusList.isEmpty()?(StatusEntity)statusList.get(0):null;
               String responseStatus = statusEntity != null?statusEntity.getStatusCode():null;
               if (RfidServiceImpl.this.isCommonErrorCode(resp.getStatusList())) {
                  callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
               } else if ("0000".equals(responseStatus)) {
                  callback.onSuccess(response.body());
               } else {
                  // A status of -1, or no status code at all, is reported as an unexpected error
                  if (responseStatus != null && !"-1".equals(responseStatus)) {
                     // Any code other than "-1" or "0000" is passed on as an ApiError.
                     List<StatusEntity> statusList2 = resp.getStatusList();

                     // The description is taken from the first entry only when that entry is
                     // non-null.
                     String message2 = null;
                     if(statusList2 != null && !statusList2.isEmpty())
                     {
                        StatusEntity  statusEntity2 = statusList2.get(0);
                        message2  = statusEntity2 != null? statusEntity2.getStatusDescription() : null;

                     }
                     // Example: code "E12" with description "Card not found" gives ApiError("E12",
                     // "Card not found"); with a null description the message becomes "error".
                     String message;
                     if(message2 != null)
                         message = message2;
                     else
                             message = "error";


                     callback.onError(new ApiResult.ApiError(responseStatus, message));
                  } else {
                     // A null status list, an empty list and a null first entry all produce the
                     // null code that leads here.
                     callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                  }
               }
            } else {
               callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
            }

         }

         @Override
         public void onFailure(Call<GetRFIDResponseEntity> call, Throwable t) {
            RfidServiceImpl.this.handleApiFailures(t, callback);
         }
      });
   }

   @Override
   public void blockUnblockCaldeNor(BlockUnblockRfidRequestEntity request, final ApiCallback callback) {
      // Unlike the handlers above, this one requires a non-empty status list before reading any
      // code and treats an empty code as unexpected.
      apiService.blockUnblockRfid(RequestIdGenerator.createRequestId("randomUUID().toString()") + String.valueOf(System.currentTimeMillis()), "BLOCK_UNBLOCK_RFID_CARD", request).enqueue(new Callback<ResponseEntity>() {
         @Override
         public void onResponse(Call<ResponseEntity> call, Response<ResponseEntity> response) {
            ResponseEntity resp = response.body();
            if (resp != null) {
               if(resp.getStatusList() != null && resp.getStatusList().size() > 0) {
                  String statusCode = resp.getStatusList().get(0).getStatusCode();
                  String statusDescription = resp.getStatusList().get(0).getStatusDescription();

                  // The common-code check still comes before the "0000" test, so it can override a
                  // success code.
                  if (RfidServiceImpl.this.isCommonErrorCode(resp.getStatusList())) {
                     callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                  } else if ("0000".equals(statusCode)) {
                     callback.onSuccess(response.body());
                  } else if (statusCode == null || statusCode.length() == 0) {
                     callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                  } else {
                     // "-1" is not singled out here: it becomes ApiError("-1", description), and
                     // the description gets no "error" default, so it may be null.
                     callback.onError(new ApiResult.ApiError(statusCode, statusDescription));
                  }
               } else {
                  // A body whose status list is null or empty is unexpected even though a reply
                  // arrived.
                  callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
               }
            } else {
               callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
            }

         }

         @Override
         public void onFailure(Call<ResponseEntity> call, Throwable t) {
            RfidServiceImpl.this.handleApiFailures(t, callback);
         }
      });
   }

   @Override
   public void generateRfidActivationOtp(RFIDotpGenerateRequestEntity request, final ApiCallback callback) {
      // Reply handling is delegated to RfidGenerateOtpCallback, which skips isCommonErrorCode and
      // sends non-success codes to BookingErrors.notifyError; passing this gives its onFailure
      // access to handleApiFailures.
      apiService.generateRfidOtp(RequestIdGenerator.createRequestId("randomUUID().toString()") + String.valueOf(System.currentTimeMillis()), "GENERATE_RFID_ACTIVATION_OTP",
              request).enqueue(new RfidGenerateOtpCallback(callback, this));
   }

   @Override
   public void getAllPublicPaymentMethods(GetAllPublicPaymentRequest request, final ApiCallback callback) {
      // Same pattern as blockUnblockCaldeNor: the status list must be non-empty, an empty code is
      // unexpected and the description passes through unchanged.
      apiService.getAllPublicPayments(RequestIdGenerator.createRequestId("randomUUID().toString()") + String.valueOf(System.currentTimeMillis()), "GET_ALL_PUBLIC_PAYMENT_METHOD",
              request).enqueue(new Callback<GetAllPublicPaymentResponse>() {
         @Override
         public void onResponse(Call<GetAllPublicPaymentResponse> call, Response<GetAllPublicPaymentResponse> response) {
            GetAllPublicPaymentResponse resp = response.body();
            if (resp != null) {
               if(resp.getStatusList()!= null && !resp.getStatusList().isEmpty()) {
                  String statusCode = resp.getStatusList().get(0).getStatusCode();
                  String statusDescription = resp.getStatusList().get(0).getStatusDescription();
                  // The codes are read before this check, but it still wins over "0000" because it
                  // is tested first.
                  if (RfidServiceImpl.this.isCommonErrorCode(resp.getStatusList())) {
                     callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                  } else if ("0000".equals(statusCode)) {
                     callback.onSuccess(response.body());
                  } else if (statusCode == null || statusCode.length() == 0) {
                     callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                  } else {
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
         public void onFailure(Call<GetAllPublicPaymentResponse> call, Throwable t) {
            // Transport failures share the same inherited handling as every other operation in
            // this class.
            RfidServiceImpl.this.handleApiFailures(t, callback);
         }
      });
   }

   @Override
   public void updateRfidWalletId(UpdateRFIDWalletRequest request, final ApiCallback callback) {
     // Follows the null-guarded pattern of checkChargingEligibility, sending the update under its
     // own operation name with a plain ResponseEntity reply.
     apiService.updateRfidWallet(RequestIdGenerator.createRequestId("randomUUID().toString()") + String.valueOf(System.currentTimeMillis()), "UPDATE_RFID_WALLETID", request).enqueue(new Callback<ResponseEntity>() {
         @Override
         public void onResponse(Call<ResponseEntity> call, Response<ResponseEntity> response) {
            ResponseEntity resp = response.body();
            if (resp != null) {
               List<StatusEntity> statusEntity1 = resp.getStatusList();
               // A null or empty status list gives a null entry and therefore a null code, which
               // later routes to UnexpectedError.
               StatusEntity entity = statusEntity1 != null && !statusEntity1.isEmpty()?(StatusEntity)statusEntity1.get(0):null;
               String responseStatus = entity != null?entity.getStatusCode():null;
               if (RfidServiceImpl.this.isCommonErrorCode(resp.getStatusList())) {
                  callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
               } else if ("0000".equals(responseStatus)) {
                  callback.onSuccess(response.body());
               } else {
                  // A status of -1, or no status code at all, is reported as an unexpected error
                  if (responseStatus != null && !"-1".equals(responseStatus)) {
                     List<StatusEntity> entityList = resp.getStatusList();

                     StatusEntity entity2 = entityList != null && !entityList.isEmpty()?(StatusEntity)entityList.get(0):null;
                     // message starts as "error" and is replaced only by a non-null description of
                     // a non-null first entry.
                     String message = "error";
                     if (entity2 != null) {
                        String statusDescription = entity2.getStatusDescription();
                        if (statusDescription != null) {
                           message = statusDescription;
                        }
                     }

                     // Example: code "E12" with a null description yields ApiError("E12",
                     // "error"), while "-1" or a null code goes to the else branch below.
                     callback.onError(new ApiResult.ApiError(responseStatus, message));
                  } else {
                     callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                  }
               }
            } else {
               callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
            }

         }

         @Override
         public void onFailure(Call<ResponseEntity> call, Throwable t) {
            // Connection and conversion failures reach the caller only through handleApiFailures,
            // never through onResponse.
            RfidServiceImpl.this.handleApiFailures(t, callback);
         }
      });
   }

}
