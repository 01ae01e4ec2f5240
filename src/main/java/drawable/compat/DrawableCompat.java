/*
 * Static helpers that apply a tint color, a tint list or a tint mode directly to a Drawable, and
 * unwrap a drawable held by a WrappedDrawable.
 */
package drawable.compat;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.WrappedDrawable;

public final class DrawableCompat {

    public static final void a(Drawable drawable, int tintColor) {
        drawable.setTint(tintColor);
    }

    public static final void b(Drawable drawable, ColorStateList colorStateList) {
        drawable.setTintList(colorStateList);
    }

    public static final void c(Drawable drawable, PorterDuff.Mode mode) {
        drawable.setTintMode(mode);
    }

    // Returns the wrapped drawable when the given one is a wrapper, else the drawable itself.
    public static final <T extends Drawable> T d(Drawable drawable) {
        if (drawable instanceof WrappedDrawable) {
            // Only one level of wrapping is removed. The cast to T is unchecked, so a wrong T
            // fails with ClassCastException where the caller uses the result.
            return (T) ((WrappedDrawable) drawable).getWrappedDrawable();
        }
        return (T) drawable;
    }
}
