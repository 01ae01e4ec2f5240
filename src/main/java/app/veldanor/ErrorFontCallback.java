/*
 * Ignores both font retrieval results; the static instance lets callers share one stateless object
 * instead of creating a callback per request.
 */
package app.veldanor;

import android.graphics.Typeface;

import com.google.android.material.resources.TextAppearanceFontCallback;

public class ErrorFontCallback extends TextAppearanceFontCallback {
	/**
	 * Shared instance.
	 */
	public static final ErrorFontCallback instance = new ErrorFontCallback();

	public ErrorFontCallback(){
	}

	@Override
	public void onFontRetrieved(Typeface font, boolean fromCache) {
	}

	@Override
	public void onFontRetrievalFailed(int reason) {
	}
}
