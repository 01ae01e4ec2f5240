// Stand-in for MPAndroidChart (not served by the registry): keeps the data it is given, draws nothing.
package com.github.mikephil.charting.utils;

/** Keeps the chart's content offsets (left, top, right, bottom) as set. */
public class ViewPortHandler {
    private final float[] offsets = new float[4];

    public void restrainViewPort(float left, float top, float right, float bottom) {
        offsets[0] = left;
        offsets[1] = top;
        offsets[2] = right;
        offsets[3] = bottom;
    }

    public float offsetLeft() { return offsets[0]; }
    public float offsetTop() { return offsets[1]; }
    public float offsetRight() { return offsets[2]; }
    public float offsetBottom() { return offsets[3]; }
}
