// Stand-in for MPAndroidChart (not served by the registry): keeps the data it is given, draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Common base of the charts: holds the data and settings handed to it; onDraw draws nothing. */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    private T data;
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private OnChartValueSelectedListener selectionListener;
    private IMarker marker;
    private Highlight highlighted;
    private String noDataText = "No chart data available.";
    private int noDataTextColor;

    public Chart(Context context) { super(context); }
    public Chart(Context context, AttributeSet attrs) { super(context, attrs); }
    public T getData() { return data; }

    public void setData(T data) {
        this.data = data;
        this.highlighted = null;
        invalidate();
    }

    /** Drops the data (and any highlight). */
    public void clear() { setData(null); }
    public Legend getLegend() { return legend; }
    public Description getDescription() { return description; }
    public ViewPortHandler getViewPortHandler() { return viewPortHandler; }
    public void setNoDataText(String text) { this.noDataText = text; }
    public String getNoDataText() { return noDataText; }
    public void setNoDataTextColor(int color) { this.noDataTextColor = color; }
    public int getNoDataTextColor() { return noDataTextColor; }
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) { this.selectionListener = listener; }
    public OnChartValueSelectedListener getOnChartValueSelectedListener() { return selectionListener; }
    public void setMarker(IMarker marker) { this.marker = marker; }
    public IMarker getMarker() { return marker; }
    public Highlight getHighlighted() { return highlighted; }

    /**
     * Highlights the entry the highlight points at (null, or one that matches no entry, clears it):
     * the marker is refreshed with that entry and the selection listener is told.
     */
    public void highlightValue(Highlight h) {
        Entry e = h == null ? null : entryFor(h);
        highlighted = e == null ? null : h;
        if (e == null) {
            if (selectionListener != null) selectionListener.onNothingSelected();
            return;
        }
        if (marker != null) marker.refreshContent(e, h);
        if (selectionListener != null) selectionListener.onValueSelected(e, h);
    }

    /** The entry of the highlighted data set whose x equals the highlight's x, or null. */
    protected Entry entryFor(Highlight h) {
        if (data == null || h.getDataSetIndex() < 0 || h.getDataSetIndex() >= data.getDataSetCount()) return null;
        IDataSet<? extends Entry> set = data.getDataSetByIndex(h.getDataSetIndex());
        for (int i = 0; i < set.getEntryCount(); i++) {
            if (set.getEntryForIndex(i).getX() == h.getX()) return set.getEntryForIndex(i);
        }
        return null;
    }
}
