package com.melnoto.evapp.utilities;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The dimmed overlay of a first-run coachmark, with a clear hole over the view it points at.
 * Shape 0 is a circle of the given radius around (centerX, centerY); shape 1 is a rectangle with
 * rounded corners (radius) over the target rect.
 */
public class CoachmarkOverlayView extends View {
    public int centerX;
    public int centerY;
    private int shape;
    private float radius;
    private final RectF targetRect = new RectF();
    private final Paint dimPaint = new Paint();
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CoachmarkOverlayView(Context context) {
        this(context, null);
    }

    public CoachmarkOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimPaint.setColor(Color.argb(180, 0, 0, 0));
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // The hole is cut out of an offscreen layer, which a hardware layer keeps.
        setLayerType(LAYER_TYPE_HARDWARE, null);
    }

    public void setShape(int shape) {
        this.shape = shape;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setTargetRect(RectF rect) {
        targetRect.set(rect);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), dimPaint);
        if (shape == 1) {
            canvas.drawRoundRect(targetRect, radius, radius, clearPaint);
        } else {
            canvas.drawCircle(centerX, centerY, radius, clearPaint);
        }
    }
}
