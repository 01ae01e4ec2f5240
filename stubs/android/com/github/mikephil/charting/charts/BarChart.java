// Stand-in for MPAndroidChart (not served by the registry): keeps the data it is given, draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;

/** Bar chart: keeps its axes, renderer, data and view settings. */
public class BarChart extends Chart<BarData> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Transformer leftTransformer = new Transformer(getViewPortHandler());
    private final Transformer rightTransformer = new Transformer(getViewPortHandler());
    private XAxisRenderer xAxisRenderer = new XAxisRenderer(getViewPortHandler(), xAxis, leftTransformer);
    private boolean scaleEnabled = true;
    private float visibleXRangeMinimum;
    private float visibleXRangeMaximum = Float.MAX_VALUE;

    public BarChart(Context context) { super(context); }
    public BarChart(Context context, AttributeSet attrs) { super(context, attrs); }
    public BarData getBarData() { return getData(); }
    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public Transformer getTransformer(YAxis.AxisDependency which) { return which == YAxis.AxisDependency.RIGHT ? rightTransformer : leftTransformer; }
    public XAxisRenderer getXAxisRenderer() { return xAxisRenderer; }
    public void setXAxisRenderer(XAxisRenderer renderer) { this.xAxisRenderer = renderer; }
    public void setScaleEnabled(boolean enabled) { this.scaleEnabled = enabled; }
    public boolean isScaleEnabled() { return scaleEnabled; }

    /**
     * Only stores the two ranges for the getters below; MPAndroidChart's setVisibleXRange instead
     * turns them into the viewport's minimum and maximum x scale.
     */
    public void setVisibleXRange(float minXRange, float maxXRange) {
        this.visibleXRangeMinimum = minXRange;
        this.visibleXRangeMaximum = maxXRange;
    }

    public float getVisibleXRangeMinimum() { return visibleXRangeMinimum; }
    public float getVisibleXRangeMaximum() { return visibleXRangeMaximum; }
    public void setViewPortOffsets(float left, float top, float right, float bottom) { getViewPortHandler().restrainViewPort(left, top, right, bottom); }

    /** Nothing is drawn, so there is no view to move: accepted and ignored. */
    public void moveViewToAnimated(float xValue, float yValue, YAxis.AxisDependency axis, long duration) { }
}
