/*
 * Wraps a font callback so that a retrieved typeface is first applied to one TextPaint with this
 * appearance's style, then forwarded unchanged. Failures are forwarded without touching the paint.
 */
package app.textappearance;

import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.material.resources.TextAppearanceFontCallback;

/**
 * Applies a retrieved typeface to a {@link TextPaint} before forwarding the
 * result to the wrapped callback.
 */
public class PaintFontCallback extends TextAppearanceFontCallback {
	public final TextAppearance appearance;
	public final TextPaint paint;
	public final TextAppearanceFontCallback callback;

	public PaintFontCallback(TextAppearance appearance, TextPaint paint, TextAppearanceFontCallback callback) {
		this.appearance = appearance;
		this.paint = paint;
		this.callback = callback;
	}

	@Override
	public void onFontRetrievalFailed(int reason) {
		callback.onFontRetrievalFailed(reason);
	}

	@Override
	public void onFontRetrieved(Typeface font, boolean fromCached) {
		// The paint is updated before the wrapped callback runs, so that callback can redraw with
		// the new font already set.
		appearance.applyTypefaceStyle(paint, font);
		callback.onFontRetrieved(font, fromCached);
	}
}
