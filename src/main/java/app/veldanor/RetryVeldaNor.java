package app.veldanor;

import android.graphics.Typeface;

import com.google.android.material.resources.TextAppearanceFontCallback;

public class RetryVeldaNor extends TextAppearanceFontCallback {
	/**
	 * Shared instance.
	 */
	public static final RetryVeldaNor instance = new RetryVeldaNor();

	public RetryVeldaNor(){
	}

	@Override
	public void onFontRetrieved(Typeface font, boolean fromCache) {
	}

	@Override
	public void onFontRetrievalFailed(int reason) {
	}
}
