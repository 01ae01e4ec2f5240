package app.textappearance;

import android.graphics.Typeface;
import android.text.TextPaint;

import v0.f_2;

/**
 * Applies a retrieved typeface to a {@link TextPaint} before forwarding the
 * result to the wrapped callback.
 */
public class PaintVeldaNor extends f_2 {
	public final TextAppearance appearance;
	public final TextPaint paint;
	public final f_2 callback;

	public PaintVeldaNor(TextAppearance appearance, TextPaint paint, f_2 callback) {
		super(2);
		this.appearance = appearance;
		this.paint = paint;
		this.callback = callback;
	}

	@Override
	public void b(int reason) {
		// On failure the paint keeps the typeface that updateDrawState already set.
		callback.b(reason);
	}

	@Override
	public void c(Typeface font, boolean fromCached) {
		// The paint is updated before forwarding, so the wrapped callback sees the new typeface,
		// size and fake style.
		appearance.applyTypefaceStyle(paint, font);
		callback.c(font, fromCached);
	}
}
