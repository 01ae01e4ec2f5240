/*
 * Holds a HobsSyncService, checked non-null in the constructor, for the ApiHelper contract; it
 * declares no methods beyond those inherited from ApiResponseHandler.
 */
package app.api2;

import api.ApiResponseHandler;
import api.HobsSyncService;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ApiRepository extends ApiResponseHandler implements ApiHelper {

    public final HobsSyncService apiService;

    public ApiRepository(@NotNull HobsSyncService apiService) {
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        this.apiService = apiService;
    }
}
