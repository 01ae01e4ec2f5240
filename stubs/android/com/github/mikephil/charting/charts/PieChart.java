// Stand-in for MPAndroidChart (not served by the registry): keeps the data it is given, draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;

/** Pie chart: keeps its data and settings; a highlight's x is the slice index. */
public class PieChart extends Chart<PieData> {
    private boolean drawEntryLabels = true;
    private float entryLabelTextSize = 13f;
    private boolean rotationEnabled = true;
    private int transparentCircleColor = 0xFFFFFFFF;
    private int transparentCircleAlpha = 100;
    private float holeRadius = 50f;
    private CharSequence centerText = "";

    public PieChart(Context context) { super(context); }
    public PieChart(Context context, AttributeSet attrs) { super(context, attrs); }
    public void setDrawEntryLabels(boolean enabled) { this.drawEntryLabels = enabled; }

    /** Older name for setDrawEntryLabels. */
    public void setDrawSliceText(boolean enabled) { setDrawEntryLabels(enabled); }
    public boolean isDrawEntryLabelsEnabled() { return drawEntryLabels; }
    public void setEntryLabelTextSize(float size) { this.entryLabelTextSize = size; }
    public float getEntryLabelTextSize() { return entryLabelTextSize; }
    public boolean isRotationEnabled() { return rotationEnabled; }
    public void setRotationEnabled(boolean enabled) { this.rotationEnabled = enabled; }
    public void setTransparentCircleColor(int color) { this.transparentCircleColor = color; }
    public int getTransparentCircleColor() { return transparentCircleColor; }
    public void setTransparentCircleAlpha(int alpha) { this.transparentCircleAlpha = alpha; }
    public int getTransparentCircleAlpha() { return transparentCircleAlpha; }

    /** Hole radius in percent of the pie radius. */
    public float getHoleRadius() { return holeRadius; }
    public void setHoleRadius(float percent) { this.holeRadius = percent; }
    public CharSequence getCenterText() { return centerText; }
    public void setCenterText(CharSequence text) { this.centerText = text == null ? "" : text; }

    /**
     * The slice under a touch point, as if the pie filled the view's inscribed circle with its
     * first slice starting at 12 o'clock and slices going clockwise; null off the ring.
     */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        PieData data = getData();
        if (data == null || data.getDataSetCount() == 0) return null;
        PieDataSet set = data.getDataSetByIndex(0);
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        double dist = Math.hypot(x - cx, y - cy);
        if (r <= 0 || dist > r || dist < r * holeRadius / 100f) return null;
        double angle = (Math.toDegrees(Math.atan2(y - cy, x - cx)) + 90 + 360) % 360;
        float total = 0f;
        for (Entry e : set.getValues()) total += Math.abs(e.getY());
        if (total <= 0f) return null;
        float start = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float end = start + 360f * Math.abs(set.getEntryForIndex(i).getY()) / total;
            if (angle < end || i == set.getEntryCount() - 1) return new Highlight(i, set.getEntryForIndex(i).getY(), 0);
            start = end;
        }
        return null;
    }

    @Override
    protected Entry entryFor(Highlight h) {
        PieData data = getData();
        if (data == null || h.getDataSetIndex() != 0 || data.getDataSetCount() == 0) return null;
        int i = (int) h.getX();
        PieDataSet set = data.getDataSetByIndex(0);
        return i >= 0 && i < set.getEntryCount() ? set.getEntryForIndex(i) : null;
    }
}
