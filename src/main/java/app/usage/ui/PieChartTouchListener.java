/*
 * Pie chart touch listener that keeps the library's tap handling unchanged: its single-tap
 * override passes the event straight to the parent class, so taps and selection work as in the
 * base listener.
 */
package app.usage.ui;

import android.view.MotionEvent;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.listener.PieRadarChartTouchListener;

public final class PieChartTouchListener extends PieRadarChartTouchListener {
    public PieChartTouchListener(PieChart pieChart) {
        super(pieChart);
    }

    @Override // com.github.mikephil.charting.listener.PieRadarChartTouchListener, com.github.mikephil.charting.listener.ChartTouchListener
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return super.onSingleTapUp(motionEvent);
    }
}
