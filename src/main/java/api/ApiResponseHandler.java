/*
 * Turns a Retrofit response or call failure into exactly one ApiCallback call.
 * handleGeneralSuccessApi inspects only the first status entry of the body. Code "0000" sends the
 * whole body to onSuccess. A code listed by isCommonErrorCode, or a missing body, status list or
 * code, gives UnexpectedError. Any other code gives ApiError. handleApiFailures maps thrown
 * failures the same way, onto onError only.
 */
package api;

import com.melnoto.evapp.apimodule.NoConnectivityException;
import com.melnoto.evapp.apimodule.entity.ResponseEntity;
import com.melnoto.evapp.apimodule.entity.StatusEntity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Response;

public class ApiResponseHandler {
   /**
    * Status entries after the first are ignored. Example: a first status of code "1203" with
    * description "Bad input" ends in onError(ApiError("1203", "Bad input")), while code "9999"
    * ends in onError(UnexpectedError) instead.
    */
   public final void handleGeneralSuccessApi(Response<ResponseEntity> response, ApiCallback callback) {
      Intrinsics.checkNotNullParameter(response, "response");
      Intrinsics.checkNotNullParameter(callback, "callback");
      ApiResult errorCase = null;
      ResponseEntity bodyData = (ResponseEntity)response.body();
      String statusCode = null;
      String statusDesc = null;
      if (bodyData != null) {
         if (bodyData.getStatusList() != null && bodyData.getStatusList().size() > 0) {
            statusCode = ((StatusEntity)bodyData.getStatusList().get(0)).getStatusCode();
            statusDesc = ((StatusEntity)bodyData.getStatusList().get(0)).getStatusDescription();
            // The common-code check runs before the "0000" check, so those codes never become
            // ApiError and their description is not passed on.
            if (this.isCommonErrorCode(bodyData.getStatusList())) {
               errorCase = new ApiResult.UnexpectedError(new RuntimeException());
            } else {
               boolean statusCodeEmpty;
               checkStatusCode: {
                  if (Intrinsics.areEqual(statusCode, "0000")) {
                     callback.onSuccess(response.body());
                     return;
                  }

                  // Sets statusCodeEmpty to false only for a non-null, non-empty code; null and ""
                  // fall through to true.
                  if (statusCode != null) {
                     if (statusCode.length() != 0) {
                        statusCodeEmpty = false;
                        break checkStatusCode;
                     }
                  }

                  statusCodeEmpty = true;
               }

               if (statusCodeEmpty) {
                  errorCase = new ApiResult.UnexpectedError(new RuntimeException());
               } else {
                  errorCase = new ApiResult.ApiError(statusCode, statusDesc);
               }
            }
         } else {
            errorCase = new ApiResult.UnexpectedError(new RuntimeException());
         }
      } else {
         errorCase = new ApiResult.UnexpectedError(new RuntimeException());
      }

      // Reached by every non-success path; errorCase is non-null here because each branch above
      // assigns it.
      callback.onError(errorCase);
   }

   /**
    * Any Throwable other than NoConnectivityException is wrapped unchanged in UnexpectedError, so
    * callers can still inspect it.
    */
   public final void handleApiFailures(Throwable t, ApiCallback callback) {
      Intrinsics.checkNotNullParameter(t, "t");
      Intrinsics.checkNotNullParameter(callback, "callback");
      if (t instanceof NoConnectivityException) {
         callback.onError((ApiResult)ApiResult.NoConnectivityError.INSTANCE);
      } else {
         callback.onError(new ApiResult.UnexpectedError(t));
      }

   }

   /**
    * Looks only at the first entry. An empty list returns false, and a null status code matches
    * none of the four codes.
    */
   public final boolean isCommonErrorCode(List<StatusEntity> statusList) {
      Intrinsics.checkNotNullParameter(statusList, "statusList");
      if (statusList.size() > 0) {
         String statusCode = ((StatusEntity)statusList.get(0)).getStatusCode();
         if (Intrinsics.areEqual(statusCode, "1099") || Intrinsics.areEqual(statusCode, "400") || Intrinsics.areEqual(statusCode, "9999") || Intrinsics.areEqual(statusCode, "9902")) {
            return true;
         }
      }

      return false;
   }
}
