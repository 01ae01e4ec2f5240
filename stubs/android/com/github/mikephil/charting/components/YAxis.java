// Stand-in for MPAndroidChart (not served by the registry): keeps the data it is given, draws nothing.
package com.github.mikephil.charting.components;

/** A y axis (a bar chart has one on each side). */
public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    private boolean drawTopYLabelEntry = true;
    private float spaceTop = 10f;

    public void setDrawTopYLabelEntry(boolean enabled) { this.drawTopYLabelEntry = enabled; }
    public boolean isDrawTopYLabelEntryEnabled() { return drawTopYLabelEntry; }

    /** Space above the highest value, in percent of the axis range. */
    public float getSpaceTop() { return spaceTop; }
    public void setSpaceTop(float percent) { this.spaceTop = percent; }
}
