package app.veldanor;

import android.graphics.Typeface;

import com.google.android.material.resources.TextAppearanceFontCallback;

public class DefaultVeldaNor extends TextAppearanceFontCallback {
	/**
	 * Shared instance.
	 */
	public static final DefaultVeldaNor instance = new DefaultVeldaNor();

	public DefaultVeldaNor(){
	}

	@Override
	public void onFontRetrieved(Typeface font, boolean fromCache) {
	}

	@Override
	public void onFontRetrievalFailed(int reason) {
	}
}
