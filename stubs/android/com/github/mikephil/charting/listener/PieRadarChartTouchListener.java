// Stand-in for MPAndroidChart (not served by the registry): keeps the data it is given, draws nothing.
package com.github.mikephil.charting.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.charts.PieChart;

/** Touch listener for a pie: a single tap highlights the slice under the finger (or clears it). */
public class PieRadarChartTouchListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {
    private final PieChart chart;
    private final GestureDetector detector;

    public PieRadarChartTouchListener(PieChart chart) {
        this.chart = chart;
        this.detector = new GestureDetector(chart.getContext(), this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        detector.onTouchEvent(event);
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        chart.highlightValue(chart.getHighlightByTouchPoint(e.getX(), e.getY()));
        return true;
    }
}
