/*
 * Plays the usage bar chart's animation when the station overview scrolls near its end. The
 * fragment's isFirstLoad flag is shared state that lets the animation run once per entry into the
 * bottom region.
 */
package app.stationdetail;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.YAxis;
import com.melnoto.evapp.R;

public final class NestedScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final StationOverviewFragment fragment;

    public NestedScrollListener(StationOverviewFragment stationOverviewFragment) {
        this.fragment = stationOverviewFragment;
    }

    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int i, int i2, int i3, int i4) {
        // The ratio is the scroll offset divided by the scrollable range; for content 3000 px tall
        // in a 1000 px view, the range is 2000 and the offset must reach 1600.
        StationOverviewFragment fragment = this.fragment;
        // Animate the usage chart once the user has scrolled through 80% of the content
        if ((float) i2 / (nestedScrollView.getChildAt(0).getMeasuredHeight() - nestedScrollView.getMeasuredHeight()) >= 0.8
                && !fragment.isFirstLoad) {
            View view = fragment.getView();
            // A chart without bar data is not animated and the flag stays false, so the next
            // scroll event inside the region tries again.
            if (((BarChart) (view == null ? null : view.findViewById(R.id.station_usage_bar_graph))).getBarData() != null) {
                View view2 = fragment.getView();
                BarChart barChart = (BarChart) (view2 == null ? null : view2.findViewById(R.id.station_usage_bar_graph));
                View view3 = fragment.getView();
                // Moves the viewport to x 7.5 and the chart's highest y value over 2500 ms,
                // measured against the right axis.
                barChart.moveViewToAnimated(7.5f,
                        ((BarChart) (view3 == null ? null : view3.findViewById(R.id.station_usage_bar_graph)))
                                .getBarData().getYMax(), YAxis.AxisDependency.RIGHT, 2500L);
                // Set after animating; scrolling back below 80% clears it again.
                fragment.isFirstLoad = true;
            }
        } else if ((float) i2 / (nestedScrollView.getChildAt(0).getMeasuredHeight() - nestedScrollView.getMeasuredHeight()) < 0.8) {
            fragment.isFirstLoad = false;
        }
    }
}
