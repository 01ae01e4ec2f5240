/*
 * Reports a failure by passing a new ApiError of the given type and message to onError.
 */
package booking;

import api.ApiCallback;
import api.ApiResult;

public final class BookingErrors {
    public static void notifyError(String errorType, String errorMessage, ApiCallback callback) {
        callback.onError(new ApiResult.ApiError(errorType, errorMessage));
    }
}
