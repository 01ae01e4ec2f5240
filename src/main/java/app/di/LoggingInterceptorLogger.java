/*
 * Forwards each OkHttp logging-interceptor message to Logger.tree with an empty argument array.
 */
package app.di;

import logging.Logger;
import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggingInterceptorLogger implements HttpLoggingInterceptor.Logger {

	@Override
	public void log(String message) {
	Logger.tree.log(message, new Object[0]);
	}
}
