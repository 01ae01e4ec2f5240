/*
 * Neither a retrieved font nor a failure reason is acted on, and no state is kept, so a caller
 * passing this gets nothing back.
 */
package app.veldanor;

import android.graphics.Typeface;

import com.google.android.material.resources.TextAppearanceFontCallback;

public class RetryFontCallback extends TextAppearanceFontCallback {
	/**
	 * Shared instance.
	 */
	public static final RetryFontCallback instance = new RetryFontCallback();

	public RetryFontCallback(){
	}

	@Override
	public void onFontRetrieved(Typeface font, boolean fromCache) {
	}

	@Override
	public void onFontRetrievalFailed(int reason) {
	}
}
