// Stand-in for MPAndroidChart (not served by the registry): keeps the data it is given, draws nothing.
package com.github.mikephil.charting.utils;

import android.graphics.Canvas;
import android.graphics.Paint;

/** Drawing helpers. */
public final class Utils {
    private Utils() { }

    /** Draws one axis label with its baseline at (x, y), turned by angleDegrees about that point. */
    public static void drawXAxisValue(Canvas c, String text, float x, float y, Paint paint, MPPointF anchor, float angleDegrees) {
        if (c == null || text == null || paint == null) return;
        c.save();
        c.rotate(angleDegrees, x, y);
        c.drawText(text, x, y, paint);
        c.restore();
    }
}
