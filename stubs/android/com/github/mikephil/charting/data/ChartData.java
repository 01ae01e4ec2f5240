// Stand-in for MPAndroidChart (not served by the registry): keeps the data it is given, draws nothing.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/** The data sets a chart shows. */
public abstract class ChartData<T extends IDataSet<? extends Entry>> {
    private final List<T> dataSets;

    @SafeVarargs
    protected ChartData(T... dataSets) {
        this.dataSets = new ArrayList<>();
        for (T set : dataSets) this.dataSets.add(set);
    }

    public List<T> getDataSets() { return dataSets; }
    public int getDataSetCount() { return dataSets.size(); }
    public T getDataSetByIndex(int index) { return dataSets.get(index); }

    /** Entries in all sets together. */
    public int getEntryCount() {
        int n = 0;
        for (T set : dataSets) n += set.getEntryCount();
        return n;
    }

    /** Highest y over all entries; 0 when there are none. */
    public float getYMax() {
        boolean any = false;
        float max = 0f;
        for (T set : dataSets) {
            if (set.getEntryCount() == 0) continue;
            max = any ? Math.max(max, set.getYMax()) : set.getYMax();
            any = true;
        }
        return max;
    }

    /** Turns value text on or off in every set. */
    public void setDrawValues(boolean enabled) { for (T set : dataSets) set.setDrawValues(enabled); }
}
