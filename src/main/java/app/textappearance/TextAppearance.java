package app.textappearance;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.resources.TextAppearanceFontCallback;

/**
 * Text appearance read from a style resource: text size, style, colors, shadow
 * and font, which can be applied to a {@link TextPaint}.
 */
public class TextAppearance {
	public final float textSize;
	public final int textStyle;
	public final int fontFamily;
	public final int fontId;
	// Fields for tracking state of the font that it was loaded or not.
	public boolean fontLoaded;
	public Typeface typeface;
	public final ColorStateList textColor;
	// Font family name to load, null if none.
	public final String familyName;
	public final ColorStateList shadowColor;
	public final float shadowDx;
	public final float shadowDy;
	public final float shadowRadius;

	/**
	 * Reads the text appearance attributes from the given style resource.
	 */
	public TextAppearance(Context context, int id) {
		fontLoaded = false;
		var styledAttr = context.obtainStyledAttributes(id, com.google.android.material.R.styleable.TextAppearance);
		// Save the font size in pixels.
		textSize = styledAttr.getDimension(0,
		                                   0f
		);
		textColor =
				AppearanceAttributes.resolveColorStateList(context, styledAttr, 3);
		var textColorHint = AppearanceAttributes.resolveColorStateList(context, styledAttr, 4);
		var textColorLink = AppearanceAttributes.resolveColorStateList(context, styledAttr, 5);
		textStyle =
				styledAttr.getInt(2,
				                  Typeface.NORMAL
				);

		// Defaults to 1 when unset, which resolveTypeface maps to sans-serif.
		fontFamily =
				styledAttr.getInt(1,
				                  1
				);
		// Attribute index that holds the font family.
		int resFontId;
		// Index 12 takes precedence; 10 is read only when 12 is unset.
		if (styledAttr.hasValue(12)) {
			resFontId = 12;
		} else {

				resFontId = 10;

		}
		// fontId is 0 when the attribute is not a resource reference, yet familyName may still
		// hold a plain string.
		fontId = styledAttr.getResourceId(resFontId, 0);
		familyName = styledAttr.getString(resFontId);
		styledAttr.getBoolean(14, false);
		shadowColor = AppearanceAttributes.resolveColorStateList(context, styledAttr, 6);
		shadowDx = styledAttr.getFloat(7,
		                               0f
		);
		shadowDy = styledAttr.getFloat(8,
		                               0f
		);
		shadowRadius = styledAttr.getFloat(9,
		                                   0f
		);
		// Every read must come before this; the array is not used afterwards.
		styledAttr.recycle();
	}

	/**
	 * Fetches the font, without applying it to a {@link android.text.TextPaint}.
	 *
	 * @param context    used to fetch the font.
	 * @param callback   callback to be called when the font is ready or could not be loaded.
	 */
	public void fetchFont(Context context, TextAppearanceFontCallback callback) {
		// Resolved first so a non-null typeface is ready for the immediate callbacks below.
		resolveTypeface();

		if (!fontLoaded) {
			if (fontId == 0) {
				// No font resource to load, the resolved typeface is final.
				fontLoaded = true;
			}
			if (fontLoaded) {
				// No need to fetch the font.
				callback.onFontRetrieved(typeface, true);
				return;
			}

			try {
				var wrappedCallback =
						new FontRequestCallback(
								this,
								callback
						);
				// A restricted context skips the font lookup; the wrapper is handed -4 instead.
				if (!context.isRestricted()) {
					ResourcesCompat.getFont(
							context,
							fontId,
							wrappedCallback,
							null
					);
				} else {
					wrappedCallback.callbackFailAsync(
							-4,
							null
					);
				}
			} catch (Resources.NotFoundException unused) {
				// The font resource does not exist.
				// Mark the font as loaded in this case.
				fontLoaded = true;

				// Reason 1 means a missing resource and -3 any other failure; both set fontLoaded,
				// so no retry follows.
				callback.onFontRetrievalFailed(1
				);

			} catch (Exception e) {
				Log.d(
						"TextAppearance",
						"Error loading font " + familyName,
						e);
				fontLoaded = true;
				callback.onFontRetrievalFailed(-3);
			}
		} else {
			// Already loaded or failed earlier, so the stored typeface is reused.
			callback.onFontRetrieved(typeface, true);
		}
	}

	/**
	 * Applies the typeface, text color and shadow of this appearance to the paint
	 * and starts fetching the font; the paint is updated again once it is retrieved.
	 *
	 * @param paint TextPaint to be updated with the new typeface
	 */
	public void updateDrawState(Context context, TextPaint paint, TextAppearanceFontCallback callback) {
		resolveTypeface();
		// Applied now so the paint is usable while the font is fetched; the paint callback
		// reapplies it when the fetch ends.
		applyTypefaceStyle(paint, typeface);

		// Try to fetch the font.
		fetchFont(
				context,
				new PaintFontCallback(
						this,
						paint,
						callback
				)
		);

		// Colors and shadow are set after fetchFont, so a callback run synchronously inside it
		// sees the paint before they change.
		if (textColor != null) {
			var textColor =
					this.textColor.getColorForState(paint.drawableState,
					                                this.textColor.getDefaultColor()
					);
			paint.setColor(textColor);
		} else {
			paint.setColor(Color.BLACK);
		}

		// Color 0 is used when no shadow color is set.
		var shadowColor = 0;

		if (this.shadowColor != null) {
			shadowColor =
					this.shadowColor
							.getColorForState(paint.drawableState,
							                  this.shadowColor.getDefaultColor()
							);
		}

		paint.setShadowLayer(shadowRadius,
		                     shadowDx,
		                     shadowDy,
		                     shadowColor
		);
	}

	/**
	 * Runs only while typeface is null, so the first result is kept. familyName wins; otherwise
	 * fontFamily 1, 2 and 3 pick sans-serif, serif and monospace, and any other value the default.
	 */
	public final void resolveTypeface() {
		if (typeface == null) {
			if (familyName != null)
				typeface = Typeface.create(familyName, textStyle);
		}
		if (typeface == null) {
			switch (fontFamily) {
				case 1 -> typeface =
						Typeface.SANS_SERIF;
				case 2 -> typeface =
						Typeface.SERIF;
				case 3 -> typeface =
						Typeface.MONOSPACE;
				default -> typeface = Typeface.DEFAULT;
			}
			// textStyle is applied to the generic family as well.
			typeface = Typeface.create(typeface, textStyle);
		}
	}

	public void applyTypefaceStyle(TextPaint paint, Typeface typeface) {
		paint.setTypeface(typeface);

		// Fake the style bits that the typeface itself does not provide.
		var style = textStyle & ~typeface.getStyle();
		// Example: textStyle BOLD_ITALIC (3) on a BOLD typeface (1) gives 3 & ~1 = 2, so only
		// italic is faked, by a -0.25 skew.
		paint.setFakeBoldText((style & Typeface.BOLD) != 0);
		paint.setTextSkewX((style & Typeface.ITALIC) != 0 ? -0.25f : 0f);

		// Size is in pixels, as read with getDimension.
		paint.setTextSize(textSize);
	}
}
