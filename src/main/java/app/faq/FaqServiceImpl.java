/*
 * Fetches the FAQ list through Retrofit and turns each reply into exactly one callback call.
 * fetchFaqs builds a request id, enqueues the call, and onResponse maps the body's first status
 * entry to success or to an ApiResult error. Network failures go to the inherited
 * handleApiFailures instead.
 */
package app.faq;

import api.ApiCallback;
import api.ApiResponseHandler;
import api.ApiResult;
import api.HobsSyncService;
import api.RequestIdGenerator;

import com.melnoto.evapp.features.help.entity.FaqRequestEntity;
import com.melnoto.evapp.features.help.entity.FaqResponseEntity;

import retrofit2.Call;
import retrofit2.Callback;

import retrofit2.Response;

public final class FaqServiceImpl extends ApiResponseHandler implements FaqService {
    public final HobsSyncService apiService;

    public FaqServiceImpl(HobsSyncService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void fetchFaqs(FaqRequestEntity request, ApiCallback callback) {
        String requestId = RequestIdGenerator.createRequestId("randomUUID().toString()");
        String requestTimestamp = String.valueOf(System.currentTimeMillis());
        // The id sent is the generated id followed by the current time in milliseconds, so two
        // calls made in the same millisecond differ only in the generated part.
        Call<FaqResponseEntity> call = apiService.getFaq(requestId + requestTimestamp, "FETCH_FAQ_LIST", request);
        call.enqueue(new Callback<FaqResponseEntity>() {
                         @Override
                         public void onResponse(Call<FaqResponseEntity> call, Response<FaqResponseEntity> response) {
                             // Retrofit's body() is null for non-2xx responses, so HTTP errors end
                             // up in the UnexpectedError branch at the bottom.
                             FaqResponseEntity body = response.body();
                             if (body != null) {
                                 if (body.getStatusList().isEmpty()) {
                                     callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                                 } else {
                                     // Only the first status entry is read; any later entries are
                                     // ignored.
                                     String statusCode = body.getStatusList().get(0).getStatusCode();
                                     String statusDescription = body.getStatusList().get(0).getStatusDescription();
                                     // The inherited common-error check runs before the "0000"
                                     // test, so a common error code wins even when the response
                                     // might otherwise count as a success.
                                     if (isCommonErrorCode(body.getStatusList())) {
                                         callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                                     } else if ("0000".equals(statusCode)) {
                                         // "0000" marks a successful response
                                         callback.onSuccess(response.body());
                                     } else {
                                         // A non-empty code other than "0000" becomes an ApiError
                                         // that carries the code and description; an empty code
                                         // falls back to UnexpectedError.
                                         ApiResult result = statusCode.length() > 0 ? new ApiResult.ApiError(statusCode, statusDescription) : new ApiResult.UnexpectedError(new RuntimeException());
                                         callback.onError(result);
                                     }
                                 }
                             } else {
                                 callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                             }
                         }

                         @Override
                         public void onFailure(Call<FaqResponseEntity> call, Throwable t) {
                             // Transport failures such as a lost connection or a timeout arrive
                             // here rather than in onResponse, and ApiResponseHandler decides how
                             // to report them.
                             handleApiFailures(t, callback);
                         }
                     }
        );
    }
}
