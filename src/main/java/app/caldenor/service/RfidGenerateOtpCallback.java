/*
 * Classifies the reply to the RFID activation OTP call made by RfidServiceImpl and reports it
 * through ApiCallback. Code "0000" in the first status entry means success, a null or empty code
 * means unexpected error, and any other code goes to BookingErrors.notifyError; transport failures
 * are handed back to the service.
 */
package app.caldenor.service;

import api.ApiResult;
import api.ApiCallback;

import booking.BookingErrors;

import com.melnoto.evapp.features.caldenor.entity.GenerateRFIDotpResponseEntity;

import retrofit2.Call;
import retrofit2.Callback;

import retrofit2.Response;

public final class RfidGenerateOtpCallback implements Callback<GenerateRFIDotpResponseEntity> {
   public final ApiCallback callback;
   /**
    * Held only so that onFailure can use the service's inherited handleApiFailures.
    */
   public final RfidServiceImpl service;

   @Override
   public void onResponse(Call<GenerateRFIDotpResponseEntity> call, Response<GenerateRFIDotpResponseEntity> response) {
      // A null body, which Retrofit returns for non-2xx replies, skips every status check.
      GenerateRFIDotpResponseEntity resp = response.body();
      if (resp != null) {
         if(resp.getStatusList() != null && resp.getStatusList().size() > 0) {
            String statusCode = resp.getStatusList().get(0).getStatusCode();
            String statusDescription = resp.getStatusList().get(0).getStatusDescription();

            if ("0000".equals(statusCode)) {
               this.callback.onSuccess(response.body());
            } else if (statusCode == null || statusCode.length() == 0) {
               // Reached for a null code and also for an empty string such as "".
               this.callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
            } else {
               BookingErrors.notifyError(statusCode, statusDescription, this.callback);
            }
         } else {
            this.callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
         }
      } else {
         this.callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
      }

   }

   public RfidGenerateOtpCallback(ApiCallback callback, RfidServiceImpl service) {
      this.callback = callback;
      this.service = service;
   }

   @Override
   public void onFailure(Call<GenerateRFIDotpResponseEntity> call, Throwable t) {
      this.service.handleApiFailures(t, this.callback);
   }
}
