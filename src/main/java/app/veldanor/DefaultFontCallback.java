/*
 * A shared font callback that does nothing: both retrieval outcomes are ignored, for callers that
 * must pass one but need no notification.
 */
package app.veldanor;

import android.graphics.Typeface;

import com.google.android.material.resources.TextAppearanceFontCallback;

public class DefaultFontCallback extends TextAppearanceFontCallback {
	/**
	 * Shared instance.
	 */
	public static final DefaultFontCallback instance = new DefaultFontCallback();

	public DefaultFontCallback(){
	}

	@Override
	public void onFontRetrieved(Typeface font, boolean fromCache) {
	}

	@Override
	public void onFontRetrievalFailed(int reason) {
	}
}
