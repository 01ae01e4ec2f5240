package app.veldanor;

import android.graphics.Typeface;

import com.google.android.material.resources.TextAppearanceFontCallback;

public class ErrorVeldaNor extends TextAppearanceFontCallback {
	/**
	 * Shared instance.
	 */
	public static final ErrorVeldaNor instance = new ErrorVeldaNor();

	public ErrorVeldaNor(){
	}

	@Override
	public void onFontRetrieved(Typeface font, boolean fromCache) {
	}

	@Override
	public void onFontRetrievalFailed(int reason) {
	}
}
