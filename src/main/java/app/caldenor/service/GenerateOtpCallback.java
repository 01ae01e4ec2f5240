package app.caldenor.service;

import api.ApiResult;
import api.ItemClickListener;

import booking.BookingErrors;

import com.melnoto.evapp.features.caldenor.entity.GenerateRFIDotpResponseEntity;

import net.ApiCall;
import net.ApiCallback;

import retrofit2.Response;

/**
 * Handles the generate-OTP reply for RfidOtpServiceImpl. The service is kept only so its
 * handleApiFailures can be reused.
 */
public final class GenerateOtpCallback implements ApiCallback<GenerateRFIDotpResponseEntity> {
   public final ItemClickListener callback;
   public final RfidOtpServiceImpl service;

   @Override
   public void onResponse(ApiCall<GenerateRFIDotpResponseEntity> call, Response<GenerateRFIDotpResponseEntity> response) {
      GenerateRFIDotpResponseEntity resp = response.b;
      if (resp != null) {
         if(resp.getStatusList() != null && resp.getStatusList().size() > 0) {
            String statusCode = resp.getStatusList().get(0).getStatusCode();
            String statusDescription = resp.getStatusList().get(0).getStatusDescription();

            // Unlike the verify path, no common-error check runs here. Only the first status entry
            // decides the outcome.
            if ("0000".equals(statusCode)) {
               this.callback.onSuccess(response.b);
            } else if (statusCode == null || statusCode.length() == 0) {
               this.callback.onError((ApiResult)(new ApiResult.UnexpectedError((Throwable)(new RuntimeException()))));
            } else {
               // Failure codes that are not empty go through BookingErrors.notifyError instead of
               // a direct ApiError.
               BookingErrors.notifyError(statusCode, statusDescription, this.callback);
            }
         } else {
            this.callback.onError((ApiResult)(new ApiResult.UnexpectedError((Throwable)(new RuntimeException()))));
         }
      } else {
         this.callback.onError(new ApiResult.UnexpectedError((Throwable)(new RuntimeException())));
      }

   }

   public GenerateOtpCallback(ItemClickListener callback, RfidOtpServiceImpl service) {
      this.callback = callback;
      this.service = service;
   }

   @Override
   public void onFailure(ApiCall<GenerateRFIDotpResponseEntity> call, Throwable t) {
      this.service.handleApiFailures(t, this.callback);
   }
}
