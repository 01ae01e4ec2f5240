package app.textappearance;

import android.graphics.Typeface;

import v0.f_2;

/**
 * Receives the font loading result for a {@link TextAppearance}, stores the styled
 * typeface and forwards the result to the given callback.
 */
public class FontRequestCallback extends x.e_2.a_2 {
	public final TextAppearance appearance;
	public final f_2 callback;

	public FontRequestCallback(TextAppearance appearance, f_2 callback) {
		this.appearance = appearance;
		this.callback = callback;
	}

	@Override
	public void c(int reason) {
		// Mark loaded and forward to callbacks.
		appearance.fontLoaded = true;
		// Setting fontLoaded stops later fetchFont calls from requesting again; typeface keeps its
		// resolved fallback.
		callback.b(reason);
	}

	@Override
	public void d(Typeface typeface) {
		// textStyle is reapplied so the stored typeface carries the appearance's style; fromCache
		// is false for a fresh load.
		appearance.typeface = Typeface.create(typeface, appearance.textStyle);
		appearance.fontLoaded = true;
		callback.c(appearance.typeface, false);
	}
}
