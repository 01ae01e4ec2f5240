/*
 * Implements OTP generation and verification by enqueuing asynchronous requests on
 * HobsSyncService, each tagged with a fresh request id and a fixed operation name. Generation
 * replies are classified by GenerateOtpCallback and verification replies by an inner callback.
 * Both send transport failures back to this instance's inherited handleApiFailures, so results
 * reach the caller only through its ApiCallback.
 */
package app.caldenor.service;

import api.ApiResponseHandler;
import api.ApiResult;
import api.HobsSyncService;
import api.ApiCallback;
import api.RequestIdGenerator;

import com.melnoto.evapp.apimodule.entity.ResponseEntity;
import com.melnoto.evapp.features.caldenor.entity.RFIDotpGenerateRequestEntity;
import com.melnoto.evapp.features.caldenor.entity.VerifyRfidOtpRequestEntity;

import retrofit2.Call;
import retrofit2.Callback;

import retrofit2.Response;

public final class RfidOtpServiceImpl extends ApiResponseHandler implements RfidOtpService {
   /**
    * Both methods enqueue on this client and return at once; neither waits for the reply.
    */
   public final HobsSyncService apiService;

   public RfidOtpServiceImpl(HobsSyncService apiService) {
      super();
      this.apiService = apiService;
   }

   /**
    * Passing this to GenerateOtpCallback lets its onFailure reach handleApiFailures from this
    * class.
    */
   @Override
   public void generateRfidOtp(RFIDotpGenerateRequestEntity request, final ApiCallback callback) {
      // Request id: generated id followed by the current time in milliseconds
      apiService.generateRfidOtp(RequestIdGenerator.createRequestId("randomUUID().toString()") + String.valueOf(System.currentTimeMillis()), "GENERATE_RFID_ACTIVATION_OTP",
      request).enqueue(new GenerateOtpCallback(callback, this));
   }

   @Override
   public void verifyRfidOtp(VerifyRfidOtpRequestEntity request, final ApiCallback callback) {
      apiService.verifyRfidOtp(RequestIdGenerator.createRequestId("randomUUID().toString()") + String.valueOf(System.currentTimeMillis()), "RFID_OTP_VARIFICATION", request).enqueue(new Callback<ResponseEntity>() {
         @Override
         public void onResponse(Call<ResponseEntity> call, Response<ResponseEntity> response) {
            ResponseEntity resp = response.body();
            if (resp != null) {
               if(resp.getStatusList() != null && resp.getStatusList().size() > 0) {
                  String statusCode = resp.getStatusList().get(0).getStatusCode();
                  String statusDescription = resp.getStatusList().get(0).getStatusDescription();

                  // The inherited isCommonErrorCode check runs before the "0000" test, so a list
                  // it flags yields UnexpectedError even when the first code is "0000".
                  if (RfidOtpServiceImpl.this.isCommonErrorCode(resp.getStatusList())) {
                     callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                  } else if ("0000".equals(statusCode)) {
                     callback.onSuccess(response.body());
                  } else if (statusCode == null || statusCode.length() == 0) {
                     callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                  } else {
                     // Unlike generation, a non-empty failure code goes straight into ApiError
                     // together with its description, which is not defaulted and may be null.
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
         public void onFailure(Call<ResponseEntity> call, Throwable t) {
            // Retrofit calls onFailure for transport problems and for bodies it cannot convert,
            // instead of onResponse.
            RfidOtpServiceImpl.this.handleApiFailures(t, callback);
         }
      });

   }
}
