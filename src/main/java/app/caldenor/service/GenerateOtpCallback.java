/*
 * Turns the reply to an RFID OTP generation call into a single ApiCallback outcome. The first
 * status entry of a non-null body decides between onSuccess, onError and
 * BookingErrors.notifyError, while transport failures go to the owning service's
 * handleApiFailures.
 */
package app.caldenor.service;

import api.ApiResult;
import api.ApiCallback;

import booking.BookingErrors;

import com.melnoto.evapp.features.caldenor.entity.GenerateRFIDotpResponseEntity;

import retrofit2.Call;
import retrofit2.Callback;

import retrofit2.Response;

public final class GenerateOtpCallback implements Callback<GenerateRFIDotpResponseEntity> {
   public final ApiCallback callback;
   public final RfidOtpServiceImpl service;

   @Override
   public void onResponse(Call<GenerateRFIDotpResponseEntity> call, Response<GenerateRFIDotpResponseEntity> response) {
      // Retrofit's body() is null for non-2xx replies, so those end in the outer else as
      // UnexpectedError.
      GenerateRFIDotpResponseEntity resp = response.body();
      if (resp != null) {
         if(resp.getStatusList() != null && resp.getStatusList().size() > 0) {
            // Only the first status entry is read; any later entries are ignored.
            String statusCode = resp.getStatusList().get(0).getStatusCode();
            String statusDescription = resp.getStatusList().get(0).getStatusDescription();

            if ("0000".equals(statusCode)) {
               this.callback.onSuccess(response.body());
            } else if (statusCode == null || statusCode.length() == 0) {
               this.callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
            } else {
               // Any other non-empty code, for example "E12", goes with its description, which may
               // be null, to BookingErrors.notifyError.
               BookingErrors.notifyError(statusCode, statusDescription, this.callback);
            }
         } else {
            this.callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
         }
      } else {
         this.callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
      }

   }

   public GenerateOtpCallback(ApiCallback callback, RfidOtpServiceImpl service) {
      this.callback = callback;
      this.service = service;
   }

   @Override
   public void onFailure(Call<GenerateRFIDotpResponseEntity> call, Throwable t) {
      this.service.handleApiFailures(t, this.callback);
   }
}
