package app.textappearance;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.resources.TextAppearanceFontCallback;

/**
 * Receives the font loading result for a {@link TextAppearance}, stores the styled
 * typeface and forwards the result to the given callback.
 */
public class FontRequestCallback extends ResourcesCompat.FontCallback {
	public final TextAppearance appearance;
	public final TextAppearanceFontCallback callback;

	public FontRequestCallback(TextAppearance appearance, TextAppearanceFontCallback callback) {
		this.appearance = appearance;
		this.callback = callback;
	}

	@Override
	public void onFontRetrievalFailed(int reason) {
		// Mark loaded and forward to callbacks.
		appearance.fontLoaded = true;
		// Setting fontLoaded stops later fetchFont calls from requesting again; typeface keeps its
		// resolved fallback.
		callback.onFontRetrievalFailed(reason);
	}

	@Override
	public void onFontRetrieved(Typeface typeface) {
		// textStyle is reapplied so the stored typeface carries the appearance's style; fromCache
		// is false for a fresh load.
		appearance.typeface = Typeface.create(typeface, appearance.textStyle);
		appearance.fontLoaded = true;
		callback.onFontRetrieved(appearance.typeface, false);
	}
}
