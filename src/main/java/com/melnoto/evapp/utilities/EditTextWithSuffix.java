/*
 * Draws a fixed unit after the field's content. The unit comes from the view tag at inflation or
 * from setSuffix, and onDraw paints it over the platform's own text, placed by measuring what is
 * shown.
 */
package com.melnoto.evapp.utilities;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A number field that draws a unit (its android:tag, e.g. "kWh", "hrs", "%") right after the typed
 * value or hint, as the mode inputs of the charge estimate and the RFID/schedule screens show it.
 */
public class EditTextWithSuffix extends AppCompatEditText {
    private final Paint suffixPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String suffix = "";

    public EditTextWithSuffix(Context context) {
        // Built from code, the field has no tag, so the suffix stays empty and nothing extra is
        // drawn until setSuffix is called.
        super(context);
    }

    public EditTextWithSuffix(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object tag = getTag();
        if (tag != null) {
            suffix = tag.toString();
        }
    }

    public EditTextWithSuffix(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object tag = getTag();
        if (tag != null) {
            suffix = tag.toString();
        }
    }

    public void setSuffix(String suffix) {
        // Null becomes empty so that onDraw's isEmpty check cannot throw, and invalidate makes the
        // new unit appear at once.
        this.suffix = suffix == null ? "" : suffix;
        invalidate();
    }

    public String getSuffix() {
        return suffix;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (suffix.isEmpty()) {
            return;
        }
        CharSequence shown = getText() != null && getText().length() > 0 ? getText() : getHint();
        String value = shown == null ? "" : shown.toString();
        suffixPaint.setColor(getCurrentTextColor());
        suffixPaint.setTextSize(getTextSize());
        suffixPaint.setTypeface(getTypeface());
        // The offset is the left compound padding plus the widths of the shown value and one
        // space, measured with the field's own paint; for example, value "40" puts the unit right
        // after "40 ".
        float x = getCompoundPaddingLeft() + getPaint().measureText(value) + getPaint().measureText(" ");
        canvas.drawText(suffix, x, getBaseline(), suffixPaint);
    }
}
