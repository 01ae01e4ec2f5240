package app.textappearance;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;

/**
 * Resolves color state lists and drawables from styled attributes, preferring
 * the referenced resource over the attribute's own value.
 */
public class AppearanceAttributes {
	/**
	 * Resolve the ColorStateList for an attribute of the given array.
	 *
	 * The code looks up the resource id value of the attribute, verifies
	 * it is non-zero and resolves the corresponding state list.
	 */
	public static ColorStateList resolveColorStateList(
			Context context,
			TypedArray styledAttrs,
			int id) {

		// Check whether the attribute is set.
		if (styledAttrs.hasValue(id)) {
			// A literal value such as an inline color is not a resource reference and yields 0,
			// which falls through to the array's own value.
			int resId = styledAttrs.getResourceId(id, 0); // 0 is invalid
			if (resId != 0) {
				var resc = context.getColorStateList(resId);
				if (resc != null) {
					return resc;
				}
			}
		}
		// Reached when the attribute is absent, is not a reference, or the referenced list comes
		// back null.
		return styledAttrs.getColorStateList(id);
	}

	/**
	 * Resolve the ColorStateList for an attribute of the given tint typed array.
	 *
	 * The code looks up the resource id value of the attribute, verifies
	 * it is non-zero and resolves the corresponding state list.
	 */
	public static ColorStateList resolveTintColorStateList(
			Context context,
			TintTypedArray styledAttrs,
			int id) {

		// Check whether the given id is set as a resource.
		if (styledAttrs.getWrappedTypeArray().hasValue(id)) {
			// Same order as resolveColorStateList, but reads through the wrapped array and falls back
			// to the tint array's own lookup.
			int resId = styledAttrs.getWrappedTypeArray().getResourceId(id, 0); // 0 is invalid
			if (resId != 0) {
				var tintColor = context.getColorStateList(resId);
				if (tintColor != null) {
					return tintColor;
				}
			}

		}
		return styledAttrs.getColorStateList(id);
	}

	/**
	 * This resolves the {@code DrawableRes} for an attribute of the given
	 * array.
	 *
	 * <p> The code looks up the resource id value of the attribute, verifies
	 * it is non-zero and returns the corresponding {@link Drawable} for the
	 * given id.
	 *
	 * @return the drawable of the referenced resource, otherwise the
	 * attribute's own drawable.
	 */
	public static Drawable resolveDrawable(
			Context context,
			TypedArray styledAttrs,
			int id) {

		// Retrieve the drawable for the attribute.
		if (styledAttrs.hasValue(id)) {
			int resId = styledAttrs.getResourceId(id, 0);
			if (resId != 0) {
				// Resolved through AppCompatResources; a null result falls back to the attribute's own
				// drawable below.
				Drawable d = AppCompatResources.getDrawable(context, resId);
				if (d != null) {
					return d;
				}
			}
		}
		return styledAttrs.getDrawable(id);
	}
}
