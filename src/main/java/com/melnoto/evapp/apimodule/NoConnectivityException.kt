package com.melnoto.evapp.apimodule

import java.io.IOException

/**
 * Thrown by the HTTP client when the device has no network; ApiResponseHandler turns it into
 * ApiResult.NoConnectivityError.
 */
class NoConnectivityException : IOException() {
    override val message: String
        get() = "No Internet Connection"
}
