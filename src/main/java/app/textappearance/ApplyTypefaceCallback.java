package app.textappearance;

import android.graphics.Typeface;

import com.google.android.material.resources.TextAppearanceFontCallback;

/**
 * Once cancelled is set, both callbacks below do nothing; nothing in this class clears the flag
 * again.
 */
public final class ApplyTypefaceCallback extends TextAppearanceFontCallback {
	public boolean cancelled;
	public final Typeface typeface;
	public final TypefaceTarget target;

	/**
	 * Receiver of the typeface applied by an {@link ApplyTypefaceCallback}.
	 */
	public interface TypefaceTarget {
	}

	/**
	 * Returns an instance that updates the given target.
	 *
	 * <p>Once {@link #cancelled} is set, typefaces are no longer applied.
	 *
	 * @param target   Target whose typeface should be updated.
	 * @param typeface Typeface applied when the font could not be retrieved.
	 */
	public ApplyTypefaceCallback(TypefaceTarget target, Typeface typeface) {
		this.typeface = typeface;
		this.target = target;
	}

	@Override
	public void onFontRetrievalFailed(int reason) {
		// Uses the typeface given to the constructor rather than a retrieved one.
		applyTypeface(typeface);
	}

	@Override
	public void onFontRetrieved(Typeface font, boolean fromCache) {
		applyTypeface(font);
	}

	public final void applyTypeface(Typeface tf) {
		if (cancelled) {
			return;
		}
		// Works only when the target is a v4.b_2; any other TypefaceTarget throws
		// ClassCastException.
		v4.b_2 target = (v4.b_2) this.target;
		v4.c_2 view = target.a;
		boolean updateLayout = false;
		// Cancel the callback currently registered on the target.
		ApplyTypefaceCallback cb = view.v;
		if (cb != null) {
			// If the registered callback is this one, every later result is ignored as well.
			cb.cancelled = true;
		}
		// Only take the typeface if it has changed.
		if (view.s != tf) {
			// The check is by reference, so a distinct but equal Typeface still counts as changed
			// and triggers view.k().
			view.s = tf;
			updateLayout = true;
		}
		if (updateLayout) {
			view.k();
		}
	}
}
